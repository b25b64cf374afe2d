/*
 * Tests the Home screen as Main launches it. The intent Main sends at start is captured, Home is
 * built from it, and Home's result is handed back to Main with receiveResult to check the full
 * round trip. The tests cover the option buttons, info, the exit dialog, the promotion, voting,
 * the cookie notice and the gallery button. Tracker.EVENTOS records each event as
 * category/action/label/value.
 */
package com.pro.lib.libreriapostcard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import com.google.android.gms.analytics.Tracker;
import com.pro.fra.com.ami.Main;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

	private final Main main = Robolectric.buildActivity(Main.class).setup().get();
	/**
	 * peek leaves the intent queued, so setup order does not change what later tests read.
	 */
	private final Intent intentHome = shadowOf(main).peekNextStartedActivityForResult().intent;

	private MainHome home() {
		return Robolectric.buildActivity(MainHome.class, intentHome).setup().get();
	}

	private void pulsar(int iBoton) {
		// Clicks a button of the newest dialog, then idles the main looper so the click's effects
		// are done before the asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(iBoton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void optionButtonReturnsItsCodeAndMainShowsItsStickers() {
		MainHome home = home();
		home.findViewById(R.id.boton_opcion3).performClick();
		assertTrue(home.isFinishing());
		assertEquals(3, shadowOf(home).getResultCode());
		// Result 3 reaches onActivityResult, which selects row 2, whose first sticker is
		// pegatina3_1.
		shadowOf(main).receiveResult(intentHome, 3, shadowOf(home).getResultIntent());
		ImageView ivPegatina = main.findViewById(R.id.pegatina);
		assertEquals(R.drawable.pegatina3_1, shadowOf(ivPegatina.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void infoIsTrackedOpensAndClosesByButtonOrBack() {
		MainHome home = home();
		home.findViewById(R.id.boton_info).performClick();
		// Empty label and value 0 give the double slash and the trailing 0.
		assertTrue(Tracker.EVENTOS.contains("com.pro.fra.com.ami/Entra en instrucciones//0"));
		Intent intentInfo = shadowOf(home).getNextStartedActivity();
		assertEquals(MainInfo.class.getName(), intentInfo.getComponent().getClassName());
		MainInfo info = Robolectric.buildActivity(MainInfo.class, intentInfo).setup().get();
		info.findViewById(R.id.boton_cerrar).performClick();
		assertTrue(info.isFinishing());
		// A fresh MainInfo, because the first one is already finishing.
		info = Robolectric.buildActivity(MainInfo.class, intentInfo).setup().get();
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void exitDialogOffersMagicCameraOrClosesHomeAndMain() {
		MainHome home = home();
		home.onBackPressed();
		pulsar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=Magic+Camera", shadowOf(home).getNextStartedActivity().getDataString());
		home.findViewById(R.id.boton_salir).performClick();
		// The negative button ends Home with result 0, which makes Main finish too.
		pulsar(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(home.isFinishing());
		assertEquals(0, shadowOf(home).getResultCode());
		shadowOf(main).receiveResult(intentHome, 0, shadowOf(home).getResultIntent());
		assertTrue(main.isFinishing());
	}

	@Test
	public void promotionIsTrackedAndOffersMarcosAmigos() {
		MainHome home = home();
		home.findViewById(R.id.boton_new_home).performClick();
		assertTrue(Tracker.EVENTOS.contains("com.pro.fra.com.ami/Entra en New Home//0"));
		pulsar(AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://search?q=Marcos+Amigos", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void voteOpensStorePageAndUntakenIntentIsLogged() {
		MainHome home = home();
		home.findViewById(R.id.boton_votar).performClick();
		assertEquals("market://details?id=com.pro.fra.com.ami", shadowOf(home).getNextStartedActivity().getDataString());
		// With activity checking on, startActivity throws when nothing resolves the intent, so
		// metodoAbrir catches it and logs.
		shadowOf(main.getApplication()).checkActivities(true);
		home().findViewById(R.id.boton_votar).performClick();
		assertEquals("metodoAbrir", ShadowLog.getLogsForTag("MainLibreriaPostCard").get(0).msg.split(" ")[0]);
	}

	@Test
	public void cookieNoticeIsShownUntilAccepted() {
		home();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		pulsar(AlertDialog.BUTTON_POSITIVE);
		home();
		// Once OK is stored, a new Home shows no dialog, so the newest dialog is still the first
		// one.
		assertSame(dialogo, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void galleryButtonShowsOnlyWithPhotosAndOpensNewest() throws Exception {
		assertEquals(View.INVISIBLE, home().findViewById(R.id.boton_opcion9).getVisibility());
		File fCarpeta = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File fVieja = new File(fCarpeta, "1.jpg");
		File fNueva = new File(fCarpeta, "2.jpg");
		fNueva.createNewFile();
		// fVieja is created last, so setLastModified(1000), 1000 ms after the epoch, is what makes
		// it the older file.
		fVieja.createNewFile();
		fVieja.setLastModified(1000);
		MainHome home = home();
		assertEquals(View.VISIBLE, home.findViewById(R.id.boton_opcion9).getVisibility());
		home.findViewById(R.id.boton_opcion9).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("image/*", intent.getType());
		assertEquals(Uri.fromFile(fNueva), intent.getData());
	}
}
