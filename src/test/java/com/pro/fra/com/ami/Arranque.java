/*
 * Renders the first two screens off-device: it builds Main as the launcher would, then Home from
 * the intent Main starts, and draws each window into a PNG under target/. Native graphics mode is
 * needed for drawing to produce real pixels.
 */
package com.pro.fra.com.ami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.pro.lib.libreriapostcard.MainHome;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Starts the app as the launcher does and writes pictures of Main and Home under target/ (README).
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Arranque {

	@Test
	public void arrancar() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		foto(main, "main");
		// Main starts Home as it comes up, so the next started intent is the one Home receives in
		// the app.
		foto(Robolectric.buildActivity(MainHome.class, shadowOf(main).getNextStartedActivity()).setup().get(), "home");
	}

	private static void foto(Activity activity, String sNombre) throws Exception {
		View v = activity.getWindow().getDecorView();
		// The qualifier sets a 360 by 640 dp screen at xhdpi's scale of 2, so the decor view is
		// 720 by 1280 pixels.
		Bitmap bFoto = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bFoto));
		try (FileOutputStream fos = new FileOutputStream("target/" + sNombre + ".png")) {
			bFoto.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
	}
}
