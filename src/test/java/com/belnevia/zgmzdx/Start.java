package com.belnevia.zgmzdx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevia.sdk.ui.view.advance.lancher.Folder;
import com.belnevia.zgmzdx.activity.HomeHostActivity;
import com.belnevia.zgmzdx.provider.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B -q test -Pstart): the app against the stand-in server with
 * stubs/server/sample-data.json, up to its home screen, whose visible texts are printed and whose
 * picture is written to target/screens/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends AppTestBase {

    @Override
    protected File dataFile() {
        // A relative path, resolved against the directory the tests run in.
        return new File("stubs/server/sample-data.json");
    }

    @Test
    public void start() throws Exception {
        HomeHostActivity home = startApp(HomeHostActivity.class);
        View root = home.getWindow().getDecorView();
        // Ready means the Folder exists, has laid out a child for each item, and every tile has an
        // icon bitmap, so the picture has no missing icons.
        await(() -> {
            Folder folder = (Folder) root.findViewById(R.id.folder);
            if (folder == null || folder.getAdapter() == null || folder.getChildCount() < folder.getAdapter().getCount()) {
                return false;
            }
            for (int i = 0; i < folder.getAdapter().getCount(); i++) {
                if (((ApplicationInfo) folder.getAdapter().getItem(i)).iconBitmap == null) {
                    return false;
                }
            }
            return true;
        });
        StringBuilder texts = new StringBuilder();
        // Texts are gathered before the picture is written.
        collectTexts(root, texts);
        System.out.println("== " + home.getClass().getSimpleName() + "\n" + texts);
        File dir = new File("target/screens");
        // The result is ignored; when the directory already exists, mkdirs returns false and
        // nothing changes.
        dir.mkdirs();
        File png = new File(dir, "home.png");
        System.out.println("== picture: " + png.getPath());
        write(root, png);
    }

    /**
     * Walks the tree depth first, skipping any view not shown along with its children, and writes
     * each non-empty text on its own line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void write(View view, File file) throws Exception {
        // Sized to the laid-out root; ARGB_8888 keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
