/*
 * Gathers single Android framework calls into static methods: each either builds one framework
 * object or sets one property on an object the caller passes in. Nothing is stored between calls,
 * so they can run in any order. Callers of the methods marked with a minimum API level must check
 * the device's SDK level before calling.
 */
package coil3.size

import android.content.res.loader.ResourcesLoader
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.Region
import android.os.Build
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import androidx.annotation.RequiresApi
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.navigation.NavigationBarItemView

object ScaleDrawableExternalSyntheticApiModelOutline0 {
    @RequiresApi(api = Build.VERSION_CODES.R)
    @JvmStatic
    fun createResourcesLoader(): ResourcesLoader {
        return ResourcesLoader()
    }

    @JvmStatic
    fun createTouchDelegateInfo(
        map: Map<Region, android.view.View>
    ): AccessibilityNodeInfo.TouchDelegateInfo {
        return AccessibilityNodeInfo.TouchDelegateInfo(map)
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    @JvmStatic
    fun noOp() {}

    @RequiresApi(api = Build.VERSION_CODES.O)
    @JvmStatic
    fun setInPreferredColorSpace(options: BitmapFactory.Options, inPreferredColorSpace: ColorSpace?) {
        // Null is assigned as given rather than rejected.
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    @JvmStatic
    fun setContentMimeTypes(info: EditorInfo, contentMimeTypes: Array<String>?) {
        // Null is stored unchanged, so passing it clears any earlier array.
        info.contentMimeTypes = contentMimeTypes
    }

    @JvmStatic
    fun setKeyboardNavigationCluster(layout: AppBarLayout, isCluster: Boolean) {
        layout.setKeyboardNavigationCluster(isCluster)
    }

    @JvmStatic
    fun setDefaultFocusHighlightEnabled(view: NavigationBarItemView, enabled: Boolean) {
        view.setDefaultFocusHighlightEnabled(enabled)
    }
}
