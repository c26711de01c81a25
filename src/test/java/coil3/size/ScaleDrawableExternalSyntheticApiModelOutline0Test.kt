/*
 * Each helper on ScaleDrawableExternalSyntheticApiModelOutline0 is called once inside a single
 * Robolectric test. After each call the test reads the property back from the platform object it
 * passed in, so every assertion checks that the helper changed its argument. The two factory
 * helpers are checked only for a non-null result and for the region count of what they build.
 */
package coil3.size

import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Region
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.ixrovel.ang.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An example that calls each helper method on the objects it takes. */
@RunWith(RobolectricTestRunner::class)
class ScaleDrawableExternalSyntheticApiModelOutline0Test {
    @Test
    fun eachHelperTakesEffect() {
        // The two Material views are built from this themed wrapper rather than the bare
        // application context, so they can resolve the theme attributes they read when they are
        // constructed.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_IxroVel_Standard)

        val options = BitmapFactory.Options()
        val srgb = ColorSpace.get(ColorSpace.Named.SRGB)
        ScaleDrawableExternalSyntheticApiModelOutline0.setInPreferredColorSpace(options, srgb)
        assertEquals(srgb, options.inPreferredColorSpace)

        val info = EditorInfo()
        ScaleDrawableExternalSyntheticApiModelOutline0.setContentMimeTypes(info, arrayOf("image/png"))
        assertArrayEquals(arrayOf("image/png"), info.contentMimeTypes)

        val appBar = AppBarLayout(context)
        ScaleDrawableExternalSyntheticApiModelOutline0.setKeyboardNavigationCluster(appBar, true)
        assertTrue(appBar.isKeyboardNavigationCluster)

        val item = BottomNavigationItemView(context)
        ScaleDrawableExternalSyntheticApiModelOutline0.setDefaultFocusHighlightEnabled(item, false)
        // False is passed because a view's default focus highlight is enabled, so only a working
        // helper can make this assertion pass.
        assertFalse(item.defaultFocusHighlightEnabled)

        assertNotNull(ScaleDrawableExternalSyntheticApiModelOutline0.createResourcesLoader())
        val delegate = ScaleDrawableExternalSyntheticApiModelOutline0.createTouchDelegateInfo(mapOf(Region(0, 0, 10, 10) to View(context)))
        assertEquals(1, delegate.regionCount)
    }
}
