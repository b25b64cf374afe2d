/*
 * Robolectric tests of the Main screen. Each test builds a fresh Main through setup, which runs
 * create, start and resume, so the camera is already open when its private field is read. The
 * tests check the banner, the launch of Home, the sticker gallery, the camera lifecycle, photo
 * stamping and the menu intents.
 */
package com.pro.fra.com.ami;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import com.google.android.gms.ads.AdView;
import com.pro.lib.libreriapostcard.CameraPreview;
import com.pro.lib.libreriapostcard.MainHome;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
	private final Main main = controller.get();
	private final Camera camera = ReflectionHelpers.getField(main, "mCamera");

	/**
	 * Tells which drawable resource an ImageView shows, so stickers are compared by id.
	 */
	private static int pegatina(View iv) {
		return shadowOf(((ImageView) iv).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startShowsAdAndOpensHome() {
		assertTrue(((ViewGroup) main.findViewById(R.id.publicidad)).getChildAt(0) instanceof AdView);
		// Main starts Home for a result as soon as it starts.
		assertEquals(MainHome.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void galleryHoldsOptionOneAndTapPutsStickerOnCamera() {
		Gallery gGaleria = main.findViewById(R.id.galeria);
		// Position 141 is the last of option 1's stickers, and 142 wraps round to the first.
		assertEquals(R.drawable.pegatina1_142, pegatina(gGaleria.getAdapter().getView(141, null, gGaleria)));
		assertEquals(R.drawable.pegatina1_1, pegatina(gGaleria.getAdapter().getView(142, null, gGaleria)));
		assertEquals(R.drawable.pegatina1_1, pegatina(main.findViewById(R.id.pegatina)));
		// Position 144 goes through checkPosition to index 2, so pegatina1_3 goes over the camera.
		gGaleria.performItemClick(null, 144, 0);
		assertEquals(R.drawable.pegatina1_3, pegatina(main.findViewById(R.id.pegatina)));
	}

	@Test
	public void cameraPreviewsUnderStickerAndIsReleasedOnPause() {
		CameraPreview preview = (CameraPreview) ((ViewGroup) main.findViewById(R.id.camara)).getChildAt(0);
		// The fake holder fires no surface callbacks itself, so the test calls surfaceCreated to
		// start the preview.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		assertTrue(shadowOf(camera).isPreviewing());
		controller.pause();
		assertTrue(shadowOf(camera).isReleased());
		// MainHome's layout has no camera frame, so its onResume leaves mCamera null.
		assertNull(ReflectionHelpers.getField(Robolectric.buildActivity(MainHome.class).setup().get(), "mCamera"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoIsSavedWithStickerAndHomeShowsGalleryButton() throws Exception {
		// A plain white 64x64 JPEG is fed straight to onPictureTaken, skipping takePicture.
		Bitmap bBlanco = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bBlanco.eraseColor(0xFFFFFFFF);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bBlanco.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
		main.onPictureTaken(jpeg.toByteArray(), camera);

		File[] aFotos = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		assertEquals(1, aFotos.length);
		byte[] aFoto = Files.readAllBytes(aFotos[0].toPath());
		Bitmap bFoto = BitmapFactory.decodeByteArray(aFoto, 0, aFoto.length);
		int iPegatina = BitmapFactory.decodeResource(main.getResources(), R.drawable.pegatina1_1).getPixel(32, 32);
		// The mask drops the low four bits of each channel to allow for JPEG rounding; the centre
		// must match the sticker.
		assertEquals(iPegatina & 0xF0F0F0, bFoto.getPixel(32, 32) & 0xF0F0F0);
		// OR-ing the low bits means the corner must still be white within the same tolerance.
		assertEquals(0xFFFFFFFF, bFoto.getPixel(0, 0) | 0x0F0F0F);
		assertTrue(shadowOf(camera).isPreviewing());
		MainHome home = Robolectric.buildActivity(MainHome.class).setup().get();
		// The new Home's onCreate finds the saved file, so the gallery button shows.
		assertEquals(View.VISIBLE, home.findViewById(R.id.boton_opcion9).getVisibility());
	}

	@Test
	public void menuSharesRatesAndSearchesSimilarApps() {
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		main.onOptionsItemSelected(menu.findItem(R.id.menu_opcion_recomendar));
		// The chooser carries the real share intent in EXTRA_INTENT.
		Intent compartir = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pro.fra.com.ami"));
		main.onOptionsItemSelected(menu.findItem(R.id.menu_opcion_valorar));
		assertEquals("market://details?id=com.pro.fra.com.ami", shadowOf(main).getNextStartedActivity().getDataString());
		main.onOptionsItemSelected(menu.findItem(R.id.menu_opcion_aplicaciones_similares));
		assertEquals("market://search?q=postales", shadowOf(main).getNextStartedActivity().getDataString());
	}
}
