package co.alrorex.anxin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import co.alrorex.creditcycle.activiy.HomeCreditCycleActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command of the README (mvn -q test -Dtest=Start): the app in its host. Starts the
 * backend replacement, points the app's ENV setting at it, keeps the session of a seeded user,
 * launches the launcher activity, lets the requests settle, prints the texts on screen and saves
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		AppRun run = new AppRun().login("13800000001", "01258");
		try {
			HomeCreditCycleActivity activity = Robolectric.buildActivity(HomeCreditCycleActivity.class).setup().get();
			AppRun.settle(3000);
			View root = activity.getWindow().getDecorView();
			for (String text : AppRun.texts(root)) {
				System.out.println(text);
			}
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File("target/start.png");
			try (OutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: " + file.getAbsolutePath());
		} finally {
			run.stop();
		}
	}
}
