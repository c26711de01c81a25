/*
 * Gives a RecyclerView a vertical DividerItemDecoration. When getDrawable yields null, the default
 * divider stays.
 */
package com.ixrovel.ang.util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** Adds a vertical list divider drawn with the given drawable resource. */
fun RecyclerView.addCustomDividerToRecyclerView(context: Context, drawableId: Int) {
    val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(context, drawableId)?.let { divider.setDrawable(it) }
    addItemDecoration(divider)
}
