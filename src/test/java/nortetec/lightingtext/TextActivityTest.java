/*
 * Robolectric tests for TextActivity as reached from FramesActivity's text button. They cover
 * typing, fonts, shader sets, colour presets and the picker dialog, the size, spacing and shadow
 * sliders, back, and saving text into the picture. The helpers come from FramesActivityTest.
 */
package nortetec.lightingtext;

import static nortetec.lightingtext.FramesActivityTest.click;
import static nortetec.lightingtext.FramesActivityTest.launch;
import static nortetec.lightingtext.FramesActivityTest.pick;
import static nortetec.lightingtext.FramesActivityTest.shows;
import static nortetec.lightingtext.FramesActivityTest.tapAndAnswer;
import static nortetec.lightingtext.FramesActivityTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh
     * FramesActivity; only static state carries over.
     */
    FramesActivity frames = launch(new Intent());
    TextActivity editor;
    LetterSpacingTextView preview;

    /** Opens the editor from the picture's text button and types the text. */
    void openEditor(String text) {
        click(frames, R.id.text);
        // The editor is built from the intent the text button started, so it gets whatever extras
        // FramesActivity put there.
        Intent next = shadowOf(frames).getNextStartedActivity();
        editor = Robolectric.buildActivity(TextActivity.class, next).setup().get();
        preview = editor.findViewById(R.id.txtPreview);
        ((EditText) editor.findViewById(R.id.txtContent)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the colour picker, touches its wheel at the given point (a share of its width) and closes it with the button. */
    static void pickColor(Runnable open, float x, float y, int button) {
        open.run();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View wheel = shadowOf(dialog).getView();
        // Both coordinates are scaled by the width because the wheel is a square of that width
        // above the colour bar. (1, 0.5) is the right edge at mid height, which in the stub picker
        // is the outer ring at hue 0: full red. One point sends only ACTION_DOWN, and the stub
        // picker already takes that as a selection.
        touch(wheel, x * wheel.getWidth(), y * wheel.getWidth());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typingShowsSpacedTextAndFontsSetTheTypeface() {
        openEditor("Ab");
        assertEquals("a\u00A0b", preview.getLayout().getText().toString());
        // A view built from XML attributes must space its text the same way, while getText still
        // returns the text as given.
        LetterSpacingTextView inflated = new LetterSpacingTextView(editor, Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Ab").build());
        // A measure spec of 0 is UNSPECIFIED in both directions; measuring builds the layout, so
        // getLayout is not null.
        inflated.measure(0, 0);
        assertEquals("Ab", inflated.getText());
        assertEquals("a\u00A0b", inflated.getLayout().getText().toString());

        ListView fonts = editor.findViewById(R.id.lstFonts1);
        // The font list must hold 13 entries, and picking one must set a new, non-null typeface.
        assertEquals(13, fonts.getAdapter().getCount());
        Typeface before = preview.getTypeface();
        pick(fonts, 3);
        assertNotNull(preview.getTypeface());
        assertNotSame(before, preview.getTypeface());
    }

    @Test
    public void eachShaderSetFillsTheText() {
        openEditor("WWW");
        GridView grid = editor.findViewById(R.id.gridview_shader);
        int[] buttons = {R.id.candy, R.id.metal, R.id.text};
        int[][] sets = {ShaderData.candyShaders, ShaderData.metalShaders, ShaderData.textShaders};
        for (int i = 0; i < sets.length; i++) {
            click(editor, buttons[i]);
            // Each button fills the one shared grid with its set; picking position 1 must put that
            // image's top-left colour somewhere in the text.
            assertEquals(sets[i].length, grid.getAdapter().getCount());
            pick(grid, 1);
            assertTrue(shows(preview, BitmapFactory.decodeResource(editor.getResources(), sets[i][1]).getPixel(0, 0)));
        }
    }

    @Test
    public void presetsAndThePickerSetTheColourAndCancelKeepsIt() {
        openEditor("WWW");
        GridView grid = editor.findViewById(R.id.gridview_color);
        // Nine cells: presets, plus position 8, which the picker calls below open as the colour
        // dialog.
        assertEquals(9, grid.getAdapter().getCount());
        GridView shaders = editor.findViewById(R.id.gridview_shader);
        click(editor, R.id.metal);
        pick(shaders, 0);
        // Picked after a shader, a preset colour must still show in the text.
        pick(grid, 3);
        assertTrue(shows(preview, Color.parseColor("#FA3C4C")));

        pick(shaders, 0);
        pickColor(() -> pick(grid, 8), 1f, 0.5f, AlertDialog.BUTTON_POSITIVE);
        assertTrue(shows(preview, Color.RED));
        // The wheel's centre is the white cell; cancelling must leave the text red.
        pickColor(() -> pick(grid, 8), 0.5f, 0.5f, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Color.RED, preview.getCurrentTextColor());
    }

    @Test
    public void formatSetsSizeSpacingAndShadow() {
        openEditor("WWW");
        pickColor(() -> pick((GridView) editor.findViewById(R.id.gridview_color), 8), 1f, 0.5f, AlertDialog.BUTTON_POSITIVE);
        ((SeekBar) editor.findViewById(R.id.sb_size)).setProgress(40);
        // Progress 40 must give a text size of 50 sp, that is 50 × scaledDensity pixels.
        assertEquals(50 * editor.getResources().getDisplayMetrics().scaledDensity, preview.getTextSize(), 0.01);
        ((SeekBar) editor.findViewById(R.id.seekbar1)).setProgress(6);
        // Spacing progress 6 must give a letter spacing of 6.
        assertEquals(6, preview.getLetterSpacing(), 0);
        ((SeekBar) editor.findViewById(R.id.shadowx)).setProgress(7);
        ((SeekBar) editor.findViewById(R.id.shadowy)).setProgress(3);
        ((SeekBar) editor.findViewById(R.id.shadowblur)).setProgress(4);
        assertEquals(4, preview.getShadowRadius(), 0);
        assertEquals(7, preview.getShadowDx(), 0);
        assertEquals(3, preview.getShadowDy(), 0);
        // With no shadow colour picked, the shadow must be white.
        assertEquals(Color.WHITE, preview.getShadowColor());
        // (0, 0.5) is the wheel's left edge, where the test expects cyan.
        pickColor(() -> click(editor, R.id.shadowcolor), 0f, 0.5f, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.CYAN, preview.getShadowColor());
    }

    @Test
    public void backClosesTheEditor() {
        openEditor("");
        click(editor, R.id.backtext);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savedTextLandsInThePictureDragsAndDeletesAlone() {
        openEditor("Hi");
        click(editor, R.id.btnSave);
        assertTrue(editor.isFinishing());
        openEditor("Ho");
        click(editor, R.id.btnSave);
        ViewGroup txt = frames.findViewById(R.id.txt);
        assertEquals(2, txt.getChildCount());
        View image = txt.getChildAt(0);
        // With no colour picked, the saved text image must contain white pixels.
        assertTrue(shows(image, Color.WHITE));

        // Down at (5,5), a move to (45,25), then up: a 40-pixel drag from x 0 to 40, with no
        // delete question.
        touch(image, 5, 5, 45, 25, 45, 25);
        assertEquals(40, image.getX(), 0.5);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Deleting one text image must leave the other, since the two are told apart by id.
        tapAndAnswer(image, AlertDialog.BUTTON_NEGATIVE, "YES");
        assertEquals(1, txt.getChildCount());
        assertNotEquals(image, txt.getChildAt(0));

        // Text of spaces only still closes the editor but must add nothing to the picture.
        openEditor("  ");
        click(editor, R.id.btnSave);
        assertTrue(editor.isFinishing());
        assertEquals(1, txt.getChildCount());
    }
}
