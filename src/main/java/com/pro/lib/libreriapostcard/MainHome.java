/*
 * Presents the home menu as a screen that reports the user's pick back to whoever started it. Each
 * option button stores its number in the shared iEleccion field via metodoBotonOpcion, which goes
 * through the overridden metodoBotonStart to metodoFinalizarPunteros; that turns the number into a
 * result code and finishes. Back opens an exit dialog instead of closing. Other buttons open the
 * info screen, a promotion dialog or the voting flow, with analytics sent through metodoTrackerGA.
 */
package com.pro.lib.libreriapostcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class MainHome extends MainLibreriaPostCard {
	
	/**
	 * Result codes match the option numbers 1 to 4; metodoCierreHome uses 0 for leaving without a
	 * choice.
	 */
	private static final int HOME_START_OPCION_1= 1;
	private static final int HOME_START_OPCION_2= 2;
	private static final int HOME_START_OPCION_3= 3;
	private static final int HOME_START_OPCION_4= 4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main_home);
			
			Button bBotonMostrarGaleria = (Button)findViewById(R.id.boton_opcion9);
			
			// INVISIBLE keeps the button's space in the layout when the folder flag is off. Any
			// failure in this method, including in super.onCreate or the layout, is swallowed
			// without a call to metodoThrowable.
			if(bCarpetaConFotos){
				bBotonMostrarGaleria.setVisibility(Button.VISIBLE);
			}else{
				bBotonMostrarGaleria.setVisibility(Button.INVISIBLE);
			}
			
			metodoPoliticaCookies();
		}catch(Throwable t){
			
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_home, menu);
		return true;
	}
	

	public void metodoFinalizarPunteros(){
		try{
			Intent returnIntent = new Intent();
			// Values of iEleccion outside 1 to 4 set no result, yet the screen still finishes, so
			// the caller gets the activity's default result.
			if(iEleccion == 1){
				setResult(HOME_START_OPCION_1,returnIntent);
			}else if(iEleccion == 2){
				setResult(HOME_START_OPCION_2,returnIntent);
			}else if(iEleccion == 3){
				setResult(HOME_START_OPCION_3,returnIntent);
			}else if(iEleccion == 4){
				setResult(HOME_START_OPCION_4,returnIntent);
			}
			finish();
		}catch(Throwable t){
			metodoThrowable("metodoFinalizarPunteros");
		}
	}
	
	
	
	@Override
	public void onBackPressed() {
		try{
			// Back never finishes directly; leaving goes through the dialog's No button.
			metodoBotonApagado(null);
		}catch(Throwable t){
			metodoThrowable("onBackPressed");
		}
	}
	@Override
	public void metodoVotarAplicacion(View v){
		aceptarVotar();
	}
	public void metodoBotonInfo(View v){
		try{
			// The tracking call comes first, so the event is sent even if starting MainInfo fails.
			metodoTrackerGA(getString(R.string.paquete), "Entra en instrucciones", "", 0L);
        	Intent intent = new Intent(this, MainInfo.class);
            startActivity(intent);		
		}catch(Throwable t){
			metodoThrowable("metodoBotonInfo");
			}
	}
	/**
	 * OK opens Magic Camera in the store and No closes this screen with result 0. Because the dialog is
	 * cancelable, dismissing it runs neither action.
	 */
	public void metodoBotonApagado(View v){
		try{
			LayoutInflater inflater = getLayoutInflater();
			View dialoglayout = inflater.inflate(R.layout.dialog_final5,null);
		   	AlertDialog.Builder dialogoEmergenteSalir = new AlertDialog.Builder(this);
		   	dialogoEmergenteSalir.setView(dialoglayout);
		   	dialogoEmergenteSalir.setCancelable(true);
		   	dialogoEmergenteSalir.setPositiveButton(getString(R.string.texto_ok),
		   		new DialogInterface.OnClickListener() {
		   			public void onClick(DialogInterface dialog, int id) {
		   				metodoBotonMagicCamera(null);
		   			}
		   		});
		   	dialogoEmergenteSalir.setNegativeButton(R.string.votar_no,
		   		new DialogInterface.OnClickListener() {
		   			public void onClick(DialogInterface dialog, int id) {
		   				metodoCierreHome();
		   			}
		   		});
		   	dialogoEmergenteSalir.show();
		}catch(Throwable t){
			metodoThrowable("metodoBotonApagado HOME");			
		   	}
		}
	public void metodoCierreHome(){
		try{
		    Intent returnIntent = new Intent();					
		    // 0 equals Activity.RESULT_CANCELED, which the caller can tell apart from the option
		    // codes 1 to 4.
		    setResult(0,returnIntent); 
		    finish();
		}catch(Throwable t){
			metodoThrowable("metodoCierreHome");			
		   	}	   			
	}
	@Override
	public void metodoBotonStart(View v){
		metodoFinalizarPunteros();
	}
	
	public void metodoNewHome(View v){
		try{
			LayoutInflater inflater = getLayoutInflater();
			View dialoglayout = inflater.inflate(R.layout.dialog_promocion_home,null);
		   	AlertDialog.Builder dialogoEmergentePromocion = new AlertDialog.Builder(this);
		   	dialogoEmergentePromocion.setView(dialoglayout);
		   	dialogoEmergentePromocion.setCancelable(true);
		   	dialogoEmergentePromocion.setPositiveButton(getString(R.string.texto_ok),
		   		new DialogInterface.OnClickListener() {
		   			public void onClick(DialogInterface dialog, int id) {
		   				metodoBotonOpcionMarcosAmigos(null);
		   			}
		   		});
		   	dialogoEmergentePromocion.setNegativeButton(R.string.votar_no,
		   		new DialogInterface.OnClickListener() {
		   			// No only dismisses the dialog; nothing else runs.
		   			public void onClick(DialogInterface dialog, int id) {
		   			}
		   		});
		   	dialogoEmergentePromocion.show();
		   	
			// show() does not wait for a choice, so this event is recorded every time the dialog
			// opens, whatever the user picks.
			metodoTrackerGA(getString(R.string.paquete), "Entra en New Home", "", 0L);
		}catch(Throwable t){
			metodoThrowable("metodoNewHome");
			}
	}
	public void metodoBotonOpcion1(View v){
		try{
			metodoBotonOpcion(1);
		}catch(Throwable t){
			metodoThrowable("metodoBotonOpcion1");
			}
	}
	
	public void metodoBotonOpcion2(View v){
		try{
			metodoBotonOpcion(2);
		}catch(Throwable t){
			metodoThrowable("metodoBotonOpcion2");
			}
	}
	public void metodoBotonOpcion3(View v){
		try{
			metodoBotonOpcion(3);
		}catch(Throwable t){
			metodoThrowable("metodoBotonOpcion3");
			}
	}
	public void metodoBotonOpcion4(View v){
		try{
			metodoBotonOpcion(4);
		}catch(Throwable t){
			metodoThrowable("metodoBotonOpcion4");
			}
	}
	public void metodoBotonOpcion(int iValor){
		try{
			// iEleccion must be set before metodoBotonStart, because metodoFinalizarPunteros reads
			// it to pick the result code; for example, option 3 finishes with result 3.
			iEleccion= iValor;
			metodoBotonStart(null);
      	}catch(Throwable t){
	  		metodoThrowable("metodoBotonOpcion");
      		}								
	}
	
}
