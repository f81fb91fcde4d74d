/*
 * Robolectric tests that check the app's generated resources against the runtime. The first test
 * walks every nested class of both R indexes and requires each id to map back to its own type and
 * entry name, then loads the two drawables and applies both themes. The second reads the installed
 * package's manifest data back and compares it with the resources. The third resolves ad
 * attributes from a built attribute set.
 */
package com.zenrovik.goldslotscasino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    /**
     * Each test gets a fresh instance, so these fields come from the application Robolectric sets
     * up for that test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdOfBothIndexesResolvesToItsOwnResource() throws Exception {
        for (Class<?> index : new Class<?>[] {R.class, com.google.android.gms.gass.R.class}) {
            for (Class<?> type : index.getClasses()) {
                // Styleable fields hold int arrays and attribute positions rather than resource
                // ids, so getInt or the name checks would fail on them.
                if (type.getSimpleName().equals("styleable")) continue;
                for (Field field : type.getFields()) {
                    int id = field.getInt(null);
                    assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
                    // Entry names may contain dots that become underscores in R field names, so a
                    // style entry "Theme.IAPTheme" must match the field Theme_IAPTheme.
                    assertEquals(field.getName(), resources.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
        assertNotNull(resources.getDrawable(R.drawable.app_icon, null));
        assertNotNull(resources.getDrawable(R.drawable.app_banner, null));
        for (int style : new int[] {R.style.Theme_IAPTheme, R.style.UnityThemeSelector}) {
            Resources.Theme theme = resources.newTheme();
            theme.applyStyle(style, true);
            TypedArray values = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle});
            // The default of false makes a theme that leaves windowNoTitle unset fail the test.
            assertTrue(values.getBoolean(0, false));
            values.recycle();
        }
    }

    @Test
    public void manifestStartsTheAppWithItsResources() throws Exception {
        ApplicationInfo app = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(context.getString(R.string.app_name), app.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        assertEquals(R.style.UnityThemeSelector, app.theme);
        // The meta-data entry must carry the same number as the integer resource.
        assertEquals(resources.getInteger(R.integer.google_play_services_version),
                app.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void adViewReadsItsAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "unit")
                .build();
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.AdsAttrs);
        // Each AdsAttrs_ constant is a position within the AdsAttrs array passed to
        // obtainStyledAttributes.
        assertEquals("BANNER", values.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", values.getString(R.styleable.AdsAttrs_adUnitId));
        // Only the two attributes added above are present, so adSizes reports no value.
        assertFalse(values.hasValue(R.styleable.AdsAttrs_adSizes));
        values.recycle();
    }
}
