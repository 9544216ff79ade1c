/*
 * Robolectric tests for the font list and its detail screen. Using a font on the detail screen
 * writes its name to AdPrefs and loads its typeface through BaseTypeface. Once the list receives
 * its activity result back, it moves that font to the top. A second test seeds favourite font
 * names in preferences and checks that the star filters the list to them and back again.
 */
package com.ralrefen.openlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.dao.BaseTypeface;
import com.ios.iphone.ios13.launcherios13.R;
import com.ralrefen.openlauncher.activity.settings.SettingsFonts;
import com.ralrefen.openlauncher.activity.settings.SettingsFontsDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

import app.base.core.utils.AdPrefs;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    /**
     * Lays out an area tall enough that the view holder at the given position exists, then reads
     * its font name label.
     */
    private static String row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_font_tvName)).getText().toString();
    }

    @Test
    public void chosenFontIsStoredAndComesFirst() {
        SettingsFonts fonts = Robolectric.buildActivity(SettingsFonts.class).setup().get();
        RecyclerView list = fonts.findViewById(R.id.activity_settings_fonts_rcView);
        // There is one row per BaseTypeface.STYLE constant, with Default at the top before
        // anything has been chosen.
        assertEquals(BaseTypeface.STYLE.values().length, list.getAdapter().getItemCount());
        assertEquals(BaseTypeface.STYLE.Default.getRealName(), row(list, 0));
        // Row 18 opens the detail screen for a result, passing the STYLE constant under the
        // "style" extra; in this order it is Jost.
        list.findViewHolderForAdapterPosition(18).itemView.performClick();
        Intent open = shadowOf(fonts).getNextStartedActivityForResult().intent;
        assertEquals(BaseTypeface.STYLE.Jost, open.getSerializableExtra("style"));

        SettingsFontsDetail detail = Robolectric.buildActivity(SettingsFontsDetail.class, open).setup().get();
        assertEquals(detail.getString(R.string.settings_fonts_title) + " Jost",
                ((TextView) detail.findViewById(R.id.activity_settings_fonts_detail_actionbar_tvTitle)).getText().toString());
        // No regular typeface is loaded until a font is used.
        assertNull(BaseTypeface.getRegular());
        detail.findViewById(R.id.activity_settings_fonts_detail_tvUse).performClick();
        assertEquals("Jost", AdPrefs.getFont());
        assertNotNull(BaseTypeface.getRegular());
        assertEquals(detail.getString(R.string.settings_fonts_detail_using),
                ((TextView) detail.findViewById(R.id.activity_settings_fonts_detail_tvUse)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertEquals("Jost", AdPrefs.getFont());

        // Even a cancelled result makes the list re-read the stored font and move it to row 0.
        shadowOf(fonts).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals("Jost", row(list, 0));
    }

    @Test
    public void starShowsOnlyTheFavorites() {
        // commit writes synchronously, so the screen built next reads both favourites. Set.of has
        // no order, so Inter coming first depends on the list's own ordering.
        RuntimeEnvironment.getApplication().getSharedPreferences(AdPrefs.PREFS, 0).edit()
                .putStringSet("favorite_fonts", Set.of("Inter", "Jura")).commit();
        SettingsFonts fonts = Robolectric.buildActivity(SettingsFonts.class).setup().get();
        RecyclerView list = fonts.findViewById(R.id.activity_settings_fonts_rcView);
        fonts.findViewById(R.id.activity_settings_fonts_ivFavorite).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Inter", row(list, 0));
        // A second tap on the star clears the filter.
        fonts.findViewById(R.id.activity_settings_fonts_ivFavorite).performClick();
        assertEquals(BaseTypeface.STYLE.values().length, list.getAdapter().getItemCount());
    }
}
