// Stand-in for the analytics tracker: analytics is a service that is not rebuilt here. It keeps
// and logs the events it is sent.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class Tracker {

	public static final List<String> EVENTOS = new ArrayList<String>();

	public static void sendEvent(String sCategoria, String sAccion, String sEtiqueta, long lValor) {
		EVENTOS.add(sCategoria + "/" + sAccion + "/" + sEtiqueta + "/" + lValor);
		Log.i("Tracker", sAccion);
	}
}
