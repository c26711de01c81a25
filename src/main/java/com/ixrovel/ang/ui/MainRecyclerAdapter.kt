/*
 * Shows the servers held in the activity's view model as a RecyclerView list with one footer row
 * after them. Each row is built from the cached server profile plus the delay and favourite data
 * stored per guid in MmkvManager, and the adapter reads that cache on every bind, so it must be
 * current before any notify call. Tapping the star writes the flipped favourite flag locally, may
 * report it to the API on a background coroutine, then reloads the list and redraws every row.
 * Tapping a usable row goes through setSelectServer, which stores the new guid and redraws only
 * the old and new rows.
 */
package com.ixrovel.ang.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.ang.R
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.databinding.ItemRecyclerFooterBinding
import com.ixrovel.ang.databinding.ItemRecyclerMainBinding
import com.ixrovel.ang.dto.FavoriteRequest
import com.ixrovel.ang.dto.ServerAffiliationInfo
import com.ixrovel.ang.handler.MmkvManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainRecyclerAdapter(val activity: MainActivity) : RecyclerView.Adapter<MainRecyclerAdapter.BaseViewHolder>() {
    companion object {
        /**
         * getItemViewType returns these two values and onCreateViewHolder maps them back to
         * holders.
         */
        const val VIEW_TYPE_ITEM = 1
        const val VIEW_TYPE_FOOTER = 2
    }

    /**
     * The extra slot is the footer, so an empty server cache still yields one row.
     */
    override fun getItemCount() = activity.mainViewModel.serversCache.size + 1

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Footer holders have nothing to bind and are left as inflated.
        if (holder is MainViewHolder) {

            // Indexing is safe here because getItemViewType only gives a MainViewHolder for
            // positions below serversCache.size.
            val guid = activity.mainViewModel.serversCache[position].guid
            val profile = activity.mainViewModel.serversCache[position].profile
            val aff = MmkvManager.decodeServerAffiliationInfo(guid)

            var remarks = profile.remarks.trim()
            // Leading pair of regional indicator symbols (a country flag)
            val flagRegex = Regex("^[\\uD83C\\uDDE6-\\uD83C\\uDDFF]{2}")
            val flagMatch = flagRegex.find(remarks)
            val flagText = if (flagMatch != null) {
                val flag = flagMatch.value
                // range.last + 1 is the first index after the two matched symbols, so the flag is
                // cut off the name and the rest is trimmed.
                remarks = remarks.substring(flagMatch.range.last + 1).trim()
                flag
            } else {
                // Without a flag, a leading symbol code point is shown as the flag but is not
                // removed from the name; any other first character, or an empty name, falls back
                // to the globe.
                val flagOrEmoji = if (remarks.isNotEmpty()) {
                    val codePoint = Character.codePointAt(remarks, 0)
                    // 19 — SURROGATE, 28 — OTHER_SYMBOL
                    val type = Character.getType(codePoint)
                    if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                        String(Character.toChars(codePoint))
                    } else ""
                } else ""
                if (flagOrEmoji.isEmpty()) "🌍" else flagOrEmoji
            }

            with(holder) {
                itemMainBinding.tvName.text = remarks
                itemMainBinding.tvFlag.text = flagText

                // A missing record and a delay of zero or below both mean the server is treated as
                // unreachable.
                val ping = aff?.testDelayMillis ?: 0L
                if (ping > 0) {
                    itemMainBinding.tvPing.text = "${ping}ms"
                    // Example: 150 ms gets the first color, 350 ms the second, 700 ms the third.
                    val color = when {
                        ping < 200L -> Color.parseColor("#4CAF50")
                        ping < 500L -> Color.parseColor("#FFC107")
                        else -> Color.parseColor("#F44336")
                    }
                    itemMainBinding.tvPing.setTextColor(color)
                    itemMainBinding.tvPing.visibility = View.VISIBLE
                } else {
                    itemMainBinding.tvPing.text = "Недоступен"
                    itemMainBinding.tvPing.setTextColor(Color.parseColor("#F44336"))
                    itemMainBinding.tvPing.visibility = View.VISIBLE
                }

                val isFav = aff?.isFavorite ?: false
                if (isFav) {
                    itemMainBinding.ivFavorite.setImageResource(R.drawable.ic_star_filled_24dp)

                    // Two named themes get fixed tints; any other stored theme name resolves
                    // buttonColor from the activity theme, whose data field then holds the color.
                    val selTheme = MmkvManager.decodeSettingsString("selected_theme", "Стандартная")
                    val iconColor = when (selTheme) {
                        "Графит и янтарь" -> Color.parseColor("#FFB300")
                        "Глубокий океан" -> Color.parseColor("#00BCD4")
                        else -> {
                            val typedValue = TypedValue()
                            activity.theme.resolveAttribute(R.attr.buttonColor, typedValue, true)
                            typedValue.data
                        }
                    }
                    itemMainBinding.ivFavorite.setColorFilter(iconColor)
                } else {
                    itemMainBinding.ivFavorite.setImageResource(R.drawable.ic_star_outline_24dp)
                    itemMainBinding.ivFavorite.setColorFilter(Color.parseColor("#9E9E9E"))
                }

                // The listener captures aff, guid and profile as they were at bind time.
                itemMainBinding.ivFavorite.setOnClickListener {
                    // Flips the value captured when this row was bound and stores it back under
                    // the same guid; a server with no record gets a new one.
                    val newAff = aff ?: ServerAffiliationInfo()
                    newAff.isFavorite = !newAff.isFavorite
                    MmkvManager.encodeServerAffiliationInfo(guid, newAff)

                    // The server is told about the toggle only when both a stored token and a
                    // config id exist; failures are only printed and the local change stays.
                    val token = MmkvManager.decodeSettingsString("gameId", "")
                    if (!token.isNullOrEmpty() && profile.configId.isNotEmpty()) {
                        GlobalScope.launch(Dispatchers.IO) {
                            try {
                                ApiClient.apiService.toggleFavorite(FavoriteRequest(token, profile.configId))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // Reloading and then redrawing every row lets the star and any order that
                    // depends on favourites reflect the new value.
                    activity.mainViewModel.reloadServerList()
                    notifyDataSetChanged()
                }

                // Comparing with true makes a null flag count as not VIP; the same holds for
                // isFast and youtubeNoAds.
                val isVip = profile.isVip == true
                if (isVip) {
                    itemMainBinding.tvVip.visibility = View.VISIBLE
                    itemMainBinding.tvFree.visibility = View.GONE
                } else {
                    itemMainBinding.tvVip.visibility = View.GONE
                    itemMainBinding.tvFree.visibility = View.VISIBLE
                }

                if (profile.isFast == true) {
                    itemMainBinding.tvFast.visibility = View.VISIBLE
                } else {
                    itemMainBinding.tvFast.visibility = View.GONE
                }
                if (profile.youtubeNoAds == true) {
                    itemMainBinding.ivYoutube.visibility = View.VISIBLE
                } else {
                    itemMainBinding.ivYoutube.visibility = View.GONE
                }

                // Missing, unparseable and zero day counts all count as expired, e.g. "abc"
                // becomes 0; only VIP rows are locked by it.
                val daysStr = MmkvManager.decodeSettingsString("daysLeft", "0")
                val isDaysExpired = (daysStr?.toIntOrNull() ?: 0) == 0
                val isVipLocked = isVip && isDaysExpired

                // Holders are recycled, so the typeface and size are set on every bind, as are
                // alpha, enabled state, background and click listener in both branches below.
                itemMainBinding.tvName.setTypeface(null, Typeface.BOLD)
                itemMainBinding.tvName.setTextSize(16f)
                
                // The currently selected row gets a theme-dependent background and text color
                // instead of the transparent default.
                if (guid == MmkvManager.getSelectServer()) {
                    val selTheme = MmkvManager.decodeSettingsString("selected_theme", "Стандартная")
                    val bgColor = when (selTheme) {
                        "Графит и янтарь" -> Color.parseColor("#B87D00")
                        "Глубокий океан" -> Color.parseColor("#0077C2")
                        else -> {
                            val typedValue = TypedValue()
                            activity.theme.resolveAttribute(R.attr.buttonColor, typedValue, true)
                            typedValue.data
                        }
                    }
                    holder.itemView.setBackgroundColor(bgColor)

                    // Light text goes with the two fixed dark backgrounds; the attribute-based
                    // background gets black text.
                    val txtColor = if (selTheme == "Графит и янтарь" || selTheme == "Глубокий океан") {
                        Color.WHITE
                    } else {
                        Color.BLACK
                    }
                    itemMainBinding.tvName.setTextColor(txtColor)

                    // A locked row is dimmed and disabled, and its listener only shows a
                    // subscription message.
                    if (isVipLocked) {
                        holder.itemView.alpha = 0.5f
                        holder.itemView.isEnabled = false
                        holder.itemView.setOnClickListener {
                            Toast.makeText(activity, "Доступно только с подпиской. Продлите подписку.", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        holder.itemView.alpha = 1.0f
                        holder.itemView.isEnabled = true
                        holder.itemView.setOnClickListener {
                            // The delay is read again at click time rather than taken from the
                            // bound aff, so a newer delay test result decides whether selection is
                            // allowed.
                            val currentAff = MmkvManager.decodeServerAffiliationInfo(guid)
                            val ping = currentAff?.testDelayMillis ?: 0L
                            if (ping <= 0L) {
                                Toast.makeText(activity, "Сервер недоступен, выберите другую страну", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            setSelectServer(guid)
                        }
                    }
                } else {
                    holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                    val textTypedValue = TypedValue()
                    activity.theme.resolveAttribute(R.attr.textColor, textTypedValue, true)
                    itemMainBinding.tvName.setTextColor(textTypedValue.data)

                    // A null isRunning value counts as not running; while running, every
                    // unselected row is dimmed and disabled.
                    if (activity.mainViewModel.isRunning.value == true || isVipLocked) {
                        holder.itemView.alpha = 0.5f
                        holder.itemView.isEnabled = false
                        if (isVipLocked) {
                            holder.itemView.setOnClickListener {
                                Toast.makeText(activity, "Доступно только с подпиской!", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            // Clearing the listener stops a recycled holder from keeping a click
                            // action from an earlier bind.
                            holder.itemView.setOnClickListener(null)
                        }
                    } else {
                        holder.itemView.alpha = 1.0f
                        holder.itemView.isEnabled = true
                        holder.itemView.setOnClickListener {
                            val currentAff = MmkvManager.decodeServerAffiliationInfo(guid)
                            val ping = currentAff?.testDelayMillis ?: 0L
                            if (ping <= 0L) {
                                Toast.makeText(activity, "Сервер недоступен, выберите другую страну", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                            setSelectServer(guid)
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing when guid is already selected. Example: server A at position 3 is selected and
     * B at 5 is tapped, so B is stored and rows 3 and 5 are redrawn; with no previous selection
     * only B's row is redrawn.
     */
    private fun setSelectServer(guid: String) {
        val selected = MmkvManager.getSelectServer()
        if (guid != selected) {
            MmkvManager.setSelectServer(guid)
            if (!TextUtils.isEmpty(selected)) {
                notifyItemChanged(activity.mainViewModel.getPosition(selected ?: ""))
            }
            notifyItemChanged(activity.mainViewModel.getPosition(guid))
        }
    }

    /**
     * Any view type other than VIEW_TYPE_ITEM, not just VIEW_TYPE_FOOTER, gets a footer holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM ->
                MainViewHolder(ItemRecyclerMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else ->
                FooterViewHolder(ItemRecyclerFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 4 servers the count is 5, positions 0 to 3 are items and position 4 is the footer.
        return if (position >= 0 && position < activity.mainViewModel.serversCache.size) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_FOOTER
        }
    }

    /**
     * A shared base type lets the adapter hold both row kinds under one generic parameter.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class MainViewHolder(val itemMainBinding: ItemRecyclerMainBinding) :
        BaseViewHolder(itemMainBinding.root)

    class FooterViewHolder(val itemFooterBinding: ItemRecyclerFooterBinding) :
        BaseViewHolder(itemFooterBinding.root)
}
