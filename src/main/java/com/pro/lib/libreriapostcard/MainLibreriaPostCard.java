/*
 * Base activity for the postcard screens: it fills a gallery with the stickers of one of four
 * options, lays the chosen sticker over a live camera preview, and on a shot stamps that sticker
 * onto the photo and saves it in the app's pictures folder. Home sends back an option code or 0,
 * which selects an option or closes this screen. The sticker counts must be set before
 * metodoInicializarClase builds aPegatinas. Both must come before metodoInicializarPrograma,
 * because showing an option indexes that table. Other buttons open the store, the share sheet or
 * the newest photo. Almost every failure is caught and logged through metodoThrowable.
 */
package com.pro.lib.libreriapostcard;

import java.io.File;
import java.io.FileOutputStream;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.Tracker;

public class MainLibreriaPostCard extends Activity implements Camera.PictureCallback {
	
	/**
	 * Sticker counts per option, read only by metodoInicializarClase; a count of 0 gives an empty
	 * row, and showing that option then fails at index 0 and is only logged.
	 */
	public int iNumElementosOpcion1;
	public int iNumElementosOpcion2;
	public int iNumElementosOpcion3;
	public int iNumElementosOpcion4;
	
	// The option shown, 1 to 4.
	public int iEleccion;
	public boolean bClaseInicializada;
	
	// True when the photo folder holds a photo; worked out in every onCreate.
	public boolean bCarpetaConFotos;
	
	/**
	 * One row per option (row = option - 1) of drawable ids; getIdentifier yields 0 for a name
	 * with no drawable.
	 */
	private Integer[][] aPegatinas = new Integer[4][];
	/**
	 * Resource id of the sticker over the camera, and the one onPictureTaken stamps on the photo.
	 */
	private int iPegatina;
	/**
	 * Held only between onResume and onPause; null on screens without the camera frame.
	 */
	private Camera mCamera;
	private CameraPreview mPreview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			// A missing folder makes list() return null; the throw is caught and the flag keeps
			// its default false.
			bCarpetaConFotos = metodoCarpetaFotos().list().length > 0;
		}catch(Throwable t){
			metodoThrowable("onCreate");
		}
	}
	
	// Only a screen whose layout has the camera frame opens the camera, under the sticker.
	@Override
	protected void onResume() {
		super.onResume();
		try{
			FrameLayout flCamara = (FrameLayout)findViewById(R.id.camara);
			if(flCamara != null){
				// Index 0 in addView puts the preview below the frame's other children, so the
				// sticker draws on top.
				mCamera = Camera.open();
				mPreview = new CameraPreview(this, mCamera);
				flCamara.addView(mPreview, 0);
			}
		}catch(Throwable t){
			metodoThrowable("onResume");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
			if(mCamera != null){
				((FrameLayout)findViewById(R.id.camara)).removeView(mPreview);
				mCamera.release();
				// Nulling lets a repeated onPause skip the release.
				mCamera = null;
			}
		}catch(Throwable t){
			metodoThrowable("onPause");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Home gives 0 when it closes and 1 to 4 for the options.
		if(resultCode == 0){
			// 0 is also Activity.RESULT_CANCELED, so Home ending without setting a result closes
			// this screen as well; other codes are ignored.
			finish();
		}else if(resultCode >= 1 && resultCode <= 4){
			iEleccion = resultCode;
			metodoMostrarOpcion();
		}
	}
	
	public void metodoCargarPublicidad(){
		AdView adView = new AdView(this);
		((LinearLayout)findViewById(R.id.publicidad)).addView(adView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		adView.loadAd();
	}
	
	// Finds the stickers of each option by name, pegatinaN_1 up to its count.
	public void metodoInicializarClase(){
		try{
			int[] aNumElementos = {iNumElementosOpcion1, iNumElementosOpcion2, iNumElementosOpcion3, iNumElementosOpcion4};
			for(int i = 0; i < aNumElementos.length; i++){
				// For example, a count of 142 for option 1 looks up pegatina1_1 through
				// pegatina1_142.
				aPegatinas[i] = new Integer[aNumElementos[i]];
				for(int j = 0; j < aNumElementos[i]; j++){
					aPegatinas[i][j] = getResources().getIdentifier("pegatina" + (i + 1) + "_" + (j + 1), "drawable", getPackageName());
				}
			}
		}catch(Throwable t){
			metodoThrowable("metodoInicializarClase");
		}
	}
	
	public void metodoInicializarPrograma(){
		try{
			iEleccion = 1;
			((Gallery)findViewById(R.id.galeria)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Gallery positions can pass the row length; checkPosition maps them back to
					// an index into the row.
					metodoElegirPegatina(((GalleryImageAdapter)parent.getAdapter()).checkPosition(position));
				}
			});
			metodoMostrarOpcion();
		}catch(Throwable t){
			metodoThrowable("metodoInicializarPrograma");
		}
	}
	
	// Puts the stickers of option iEleccion into the gallery, the first of them over the camera.
	private void metodoMostrarOpcion(){
		try{
			Gallery gGaleria = (Gallery)findViewById(R.id.galeria);
			// Square cells whose side is the gallery's layout height.
			int iLado = gGaleria.getLayoutParams().height;
			// iEleccion - 1 turns option 1..4 into row 0..3.
			gGaleria.setAdapter(new GalleryImageAdapter(this, aPegatinas[iEleccion - 1], iLado, iLado));
			// Resets the sticker so iPegatina never belongs to a previously shown option.
			metodoElegirPegatina(0);
		}catch(Throwable t){
			metodoThrowable("metodoMostrarOpcion");
		}
	}
	
	private void metodoElegirPegatina(int iPosicion){
		iPegatina = aPegatinas[iEleccion - 1][iPosicion];
		((ImageView)findViewById(R.id.pegatina)).setImageResource(iPegatina);
	}
	
	public void metodoBotonHome(View v){
		try{
			// onActivityResult looks only at the result code, so request code 0 is not checked.
			startActivityForResult(new Intent(this, MainHome.class), 0);
		}catch(Throwable t){
			metodoThrowable("metodoBotonHome");
		}
	}
	
	// Takes the photo; the JPEG comes to onPictureTaken.
	public void metodoBotonStart(View v){
		try{
			// Only the JPEG callback is given; with no camera open, mCamera is null and the throw
			// is logged.
			mCamera.takePicture(null, null, this);
		}catch(Throwable t){
			metodoThrowable("metodoBotonStart");
		}
	}
	
	// Draws the chosen sticker over the photo, saves it in the photo folder and restarts the
	// preview that takePicture stopped.
	public void onPictureTaken(byte[] data, Camera camera) {
		try{
			// Decoded bitmaps are immutable, so a mutable ARGB_8888 copy is needed for the Canvas.
			Bitmap bFoto = BitmapFactory.decodeByteArray(data, 0, data.length).copy(Bitmap.Config.ARGB_8888, true);
			Drawable dPegatina = getResources().getDrawable(iPegatina);
			// The sticker is stretched over the whole photo, whatever its own proportions.
			dPegatina.setBounds(0, 0, bFoto.getWidth(), bFoto.getHeight());
			dPegatina.draw(new Canvas(bFoto));
			// Millisecond timestamps give each shot its own name.
			FileOutputStream fos = new FileOutputStream(new File(metodoCarpetaFotos(), System.currentTimeMillis() + ".jpg"));
			bFoto.compress(Bitmap.CompressFormat.JPEG, 90, fos);
			fos.close();
			// Updates this instance at once; other screens recompute the flag in onCreate.
			bCarpetaConFotos = true;
		}catch(Throwable t){
			metodoThrowable("onPictureTaken");
		}
		// A separate try, so the preview restarts even when saving failed.
		try{
			camera.startPreview();
		}catch(Throwable t){
			metodoThrowable("onPictureTaken startPreview");
		}
	}
	
	private File metodoCarpetaFotos(){
		// App-specific external folder; null when shared storage is unavailable, which the
		// callers' catches log.
		return getExternalFilesDir(Environment.DIRECTORY_PICTURES);
	}
	
	// Opens the newest photo of the folder in the phone's image viewer.
	public void metodoBotonOpcion9(View v){
		try{
			File fUltima = null;
			// Keeps the file with the greatest lastModified; on a tie the first listed wins.
			for(File fFoto : metodoCarpetaFotos().listFiles()){
				if(fUltima == null || fFoto.lastModified() > fUltima.lastModified()){
					fUltima = fFoto;
				}
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(fUltima), "image/*");
			metodoAbrir(intent);
		}catch(Throwable t){
			metodoThrowable("metodoBotonOpcion9");
		}
	}
	
	// Shows the cookie policy until its OK has been pressed once.
	public void metodoPoliticaCookies(){
		try{
			// Preferences named after the package string, so the accepted flag survives restarts.
			final SharedPreferences spPreferencias = getSharedPreferences(getString(R.string.paquete), MODE_PRIVATE);
			if(!spPreferencias.getBoolean("bPoliticaCookies", false)){
				AlertDialog.Builder dialogoCookies = new AlertDialog.Builder(this);
				dialogoCookies.setMessage(R.string.texto_cookies);
				// Not cancelable, so only OK dismisses it; leaving without OK shows it again next
				// time.
				dialogoCookies.setCancelable(false);
				dialogoCookies.setPositiveButton(getString(R.string.texto_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						spPreferencias.edit().putBoolean("bPoliticaCookies", true).commit();
					}
				});
				dialogoCookies.show();
			}
		}catch(Throwable t){
			metodoThrowable("metodoPoliticaCookies");
		}
	}
	
	public void metodoTrackerGA(String sCategoria, String sAccion, String sEtiqueta, long lValor){
		try{
			Tracker.sendEvent(sCategoria, sAccion, sEtiqueta, lValor);
		}catch(Throwable t){
			metodoThrowable("metodoTrackerGA");
		}
	}
	
	public void metodoBotonRedesSocialesTexto(View v){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// Recommendation text followed by the store link built from the package string.
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.texto_recomendar) + " https://play.google.com/store/apps/details?id=" + getString(R.string.paquete));
		metodoAbrir(Intent.createChooser(intent, getString(R.string.menu_recomendar)));
	}
	
	public void metodoVotarAplicacion(View v){
		aceptarVotar();
	}
	
	public void aceptarVotar(){
		metodoAbrirMercado("details?id=" + getString(R.string.paquete));
	}
	
	public void metodoAplicacionesSimilares(){
		metodoAbrirMercado("search?q=postales");
	}
	
	public void metodoBotonMagicCamera(View v){
		metodoAbrirMercado("search?q=Magic+Camera");
	}
	
	public void metodoBotonOpcionMarcosAmigos(View v){
		metodoAbrirMercado("search?q=Marcos+Amigos");
	}
	
	private void metodoAbrirMercado(String sDireccion){
		metodoAbrir(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + sDireccion)));
	}
	
	// An intent that no app on the phone takes is handed to metodoThrowable.
	private void metodoAbrir(Intent intent){
		try{
			startActivity(intent);
		}catch(Throwable t){
			// The message is "metodoAbrir " followed by the intent's text, which MainHomeTest
			// splits on the space.
			metodoThrowable("metodoAbrir " + intent);
		}
	}
	
	// Every failure of the screens ends here and is logged.
	public void metodoThrowable(String sMensaje){
		// Only the message is logged under a fixed tag, not the throwable.
		Log.e("MainLibreriaPostCard", sMensaje);
	}
}
