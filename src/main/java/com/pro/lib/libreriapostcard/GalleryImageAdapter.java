/*
 * Feeds a Gallery from a fixed array of drawable ids. It reports Integer.MAX_VALUE items and folds
 * every position back into the array with a modulo, so scrolling cycles through the images. Each
 * view is a new ImageView sized to the constructor's width and height and stretched to fill it.
 */
package com.pro.lib.libreriapostcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter{ 
      
      private int iAlto;
      
      private int iAncho;
      
      private Context mContext;  
        
        private Integer[] mImageIds;
       
        public  GalleryImageAdapter(Context context, Integer[] mImageIdsOrigen, int iValorAlto, int iValorAncho) {
            this.mContext = context;    
            this.mImageIds= mImageIdsOrigen;
            this.iAlto= iValorAlto;
            this.iAncho= iValorAncho;
        }       
        
        @Override
        public int getCount() 
        {  
        	// An effectively infinite quantity, so the images repeat endlessly while scrolling
	       return Integer.MAX_VALUE;
        }   
    
        @Override
        public Object getItem(int position) 
        {    
        	// Returns the folded index, not the drawable id; with 5 images, position 12 gives 12 %
        	// 5 = 2. An empty array makes the modulo divide by zero.
        	return position >= this.mImageIds.length ? position%this.mImageIds.length : position;
        }    
    
        @Override
        public long getItemId(int position) 
        {    
        	return position >= this.mImageIds.length ? position%this.mImageIds.length : position;
        } 
        
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) 
        {       
            // convertView is ignored, so a fresh view is built on every call; if a step below
            // throws, this bare ImageView is still returned.
            ImageView iv = new ImageView(mContext);    
            try{
            
            	int iTemp = (position >= this.mImageIds.length ? position%this.mImageIds.length : position);
            	
                iv.setImageResource(this.mImageIds[iTemp]);
               
                // Width comes first here, so iAncho is the width and iAlto the height.
                iv.setLayoutParams(new Gallery.LayoutParams(this.iAncho, this.iAlto));
                iv.setPadding(0, 1, 1, 1);       
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                int color = 0xFF0A2229;
                iv.setBackgroundColor(color);
                
            	}catch(Throwable t){
            
            	}
             
            return iv;     
        }      
    
     // DEVOLVER LA POSICION POSIBLE QUE PUEDE ESTAR FUERA DE LA LISTA
     //Y QUE TIENEN QUE RECALCULARSE. 
     public int checkPosition(int position) 
     {   
     	return position >= this.mImageIds.length ? position% this.mImageIds.length : position;
     }
     
}
