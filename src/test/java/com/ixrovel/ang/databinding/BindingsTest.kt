/*
 * Inflates every generated view binding, listed by layout name, through its static
 * inflate(LayoutInflater) method called by reflection. It asserts that the binding's root and
 * every public instance field, which are the bound views, are non-null.
 */
package com.ixrovel.ang.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.ixrovel.ang.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Modifier

/** Every binding inflates its layout through its own inflate and finds all its views. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Names are split on runs of whitespace, so entries can wrap across lines; each name plus the
     * Binding suffix must name a class in this package.
     */
    private val names = """ActivityAbout ActivityBypassList ActivityCheckUpdate ActivityLogcat ActivityLogin ActivityMain
        ActivityServerVless ActivityServerVmess ActivityServerWireguard ActivitySettings ActivitySubEdit ActivitySubSetting
        ActivityTasker ActivityUserAssetUrl DialogConfigFilter DialogThemeEditor DialogThemeStub FragmentMain
        FragmentProfile FragmentSettings ItemQrcode ItemRecyclerBypassList ItemRecyclerFooter ItemRecyclerLogcat
        ItemRecyclerMain ItemRecyclerRoutingSetting ItemRecyclerSubSetting ItemRecyclerUserAsset LayoutAddressPort"""
        .split(Regex("\\s+"))

    @Test
    fun everyBindingInflatesAndBindsItsViews() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_IxroVel_Standard)
        val inflater = LayoutInflater.from(context)
        for (name in names) {
            val type = Class.forName("com.ixrovel.ang.databinding.${name}Binding")
            val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            assertNotNull(name, type.getMethod("getRoot").invoke(binding))
            // Static fields are excluded, and the message joins the binding name and field name,
            // so a failure names exactly the view that came back null.
            type.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { assertNotNull("$name.${it.name}", it.get(binding)) }
        }
    }
}
