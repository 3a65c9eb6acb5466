package com.tormelia.hexlite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the host (Robolectric here) launches HexxagonLite through its lifecycle on a 480x320
 * landscape screen, prints the screen it shows and writes target/screen.png of the window.
 * Surefire leaves it out of plain `mvn test`; run it with `mvn test -Dtest=StartHexxagonLite`.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHexxagonLite {
	
	@Test
	public void start() throws Exception {
		HexxagonLite app = Robolectric.buildActivity(HexxagonLite.class).setup().get();
		System.out.println("HexxagonLite shows screen " + HexxagonLite.currentScreen);
		View window = app.getWindow().getDecorView();
		// Width and height come from the laid-out decor view; without the layout pass in setup()
		// they would be zero and createBitmap would throw.
		Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(shot));
		// The path is relative to the working directory, so target/ must already exist or this
		// throws.
		FileOutputStream out = new FileOutputStream("target/screen.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Window written to target/screen.png");
	}
}
