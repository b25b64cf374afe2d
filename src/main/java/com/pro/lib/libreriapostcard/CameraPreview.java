package com.pro.lib.libreriapostcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** A basic Camera preview class */
@SuppressLint("ViewConstructor")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder mHolder;
    private Camera mCamera;

    /**
     * The camera may be null; every call on it below checks for that first.
     */
    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        
        try{
        if (mHolder != null) {
                mHolder.removeCallback(this);
                mHolder = null;
        }
        
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
        mHolder = getHolder();
		mHolder.addCallback(this);
		// deprecated setting, but required on Android versions prior to 3.0
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}catch(Throwable t){
			metodoThrowable("onCreated CameraPreview");
		}
    }

    /**
     * Any running preview is stopped before being rebound to the new surface. Each step has its
     * own try, so a failed stop does not prevent the restart.
     */
    public void surfaceCreated(SurfaceHolder holder) {
    	
    	try{
    			if(mCamera!=null){
    				mCamera.stopPreview();
    			}
    		}catch(Throwable t){
    			metodoThrowable("surfaceCreated CameraPreview 1");
    		}
    	
    	try{
	        // The Surface has been created, now tell the camera where to draw the preview.
	        if(mCamera!=null){
	        	mCamera.setPreviewDisplay(holder);
	        	mCamera.startPreview();
	        }
	        
	      }catch(Throwable t){
	    	  metodoThrowable("surfaceCreated CameraPreview 2");
        } 
    }

    /**
     * The camera is not released here; whoever owns it must release it.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
    	try{
    		// empty. Take care of releasing the Camera preview in your activity.
    	}catch(Throwable t){
    		metodoThrowable("surfaceDestroyed CameraPreview");
    	}
    }
    
    /**
     * Every failure in this class is routed here and ignored.
     */
    public void metodoThrowable(String sMensaje){
    	// Errors are silently ignored
    }

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.
		try{
        // If this check itself throws, the catch lets execution continue and the preview is still
        // restarted.
        if (mHolder.getSurface() == null){
        // preview surface does not exist
        	return;
        }
    	} catch(Throwable t){
    		metodoThrowable("surfaceChanged 1 CameraPreview");
    	}
        // stop preview before making changes
        try {
        	if(mCamera!=null){
        		mCamera.stopPreview();
        	}
        } catch (Throwable t){
        	metodoThrowable("surfaceChanged 2 CameraPreview");
        	}

        // start preview with new settings
        
        try{
        if(mCamera !=null){
        	Camera.Parameters parameters = mCamera.getParameters();
        	
        	// The supported list can be null; auto focus is applied only when it is listed,
        	// otherwise the focus mode stays unchanged.
        	if (parameters.getSupportedFocusModes() != null) {
        	    if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        	        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        	    }
        	}
        	mCamera.setParameters(parameters);
	        mCamera.setPreviewDisplay(mHolder);
	            mCamera.startPreview();
	            
	            // A null callback runs one focus pass without reporting its result.
	            mCamera.autoFocus(null);
        }
    } catch(Throwable t){metodoThrowable("surfaceChanged 4 CameraPreview");}
	}
}
