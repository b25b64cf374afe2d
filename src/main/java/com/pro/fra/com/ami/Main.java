/*
 * Sets up the app's entry screen on top of MainLibreriaPostCard: onCreate applies the layout,
 * attempts metodoCargarPublicidad, sets the four per-option element counts, runs the two
 * initialisation methods and ends with metodoBotonHome. The options menu sends three items to
 * base-class handlers and then lets the superclass decide the return value.
 */
package com.pro.fra.com.ami;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.pro.lib.libreriapostcard.MainLibreriaPostCard;

public class Main extends MainLibreriaPostCard {
	
	
	public int iPosicion= 1;
	public int iPosicionTexto = 0;
	
		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.activity_main_libreria_postcard);
		try{
			metodoCargarPublicidad();
		}catch(Throwable t){
			metodoThrowable("onCreatePublicidad");
		}
		
		
		// OJO
		// ESTOS SON LOS NUMEROS DE PEGATINAS QUE SE CARGAN EN CADA MENÚ
		
		iNumElementosOpcion1 = 142;
		iNumElementosOpcion2 = 1;
		iNumElementosOpcion3 = 1;
		iNumElementosOpcion4 = 1;
		
		// The counts above are assigned before both initialisation calls, so anything those calls
		// read from them sees 142, 1, 1 and 1.
		metodoInicializarClase();
		
		// PARAMETROS POR DEFECTO
		metodoInicializarPrograma();
		
		metodoBotonHome(null);
	}
	@Override
	protected void onStart() {
		try{
		super.onStart();
		if(!bClaseInicializada){
			bClaseInicializada = true;
		}
		}catch(Throwable t){
			
		}
	}
	
	@Override
	protected void onStop() {
		try{
		super.onStop();	
		}catch(Throwable t){
			
		}
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_libreria_marco_fotos, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean bDevolver= false;
		try{
		switch(item.getItemId()){
			case R.id.menu_opcion_recomendar: metodoBotonRedesSocialesTexto(null);break;
			case R.id.menu_opcion_valorar: aceptarVotar(); break;
			case R.id.menu_opcion_aplicaciones_similares: metodoAplicacionesSimilares();break;
		}
		// Runs for every item, including the three handled above; if anything throws, false is
		// returned instead.
		bDevolver=  super.onOptionsItemSelected(item);
		
		}catch(Throwable t){
			metodoThrowable("onOptionsItemSelected");
		}
		return bDevolver;
	}    
	
}
