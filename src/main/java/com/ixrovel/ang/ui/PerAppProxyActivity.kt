/*
 * Lets the user choose which installed apps the VPN routes. The activity restores both switches
 * from settings and writes every change back at once. It loads the installed apps off the main
 * thread, sorts them and hands them to the adapter along with the stored choices. The adapter and
 * all its rows share one mutable set, and each toggle stores the whole set again for
 * V2RayVpnService to read.
 */
package com.ixrovel.ang.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.ang.AppConfig
import com.ixrovel.ang.R
import com.ixrovel.ang.databinding.ActivityBypassListBinding
import com.ixrovel.ang.databinding.ItemRecyclerBypassListBinding
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.ui.PerAppProxyAdapter.AppItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Per-app routing: with it on, only the chosen apps go through the VPN, or in bypass mode all
 * but them. The choices are stored; the VPN service applies them on its next start.
 */
class PerAppProxyActivity : BaseActivity() {
    private val binding by lazy { ActivityBypassListBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(R.string.action_per_app)

        // The checked states are set before the listeners are attached, so restoring them writes
        // nothing back.
        binding.switchPerAppProxy.isChecked = MmkvManager.decodeSettingsBool(AppConfig.PREF_PER_APP_PROXY, false)
        binding.switchBypassApps.isChecked = MmkvManager.decodeSettingsBool(AppConfig.PREF_BYPASS_APPS, false)
        // Applies the restored state here; the listener only covers later changes.
        showChoices(binding.switchPerAppProxy.isChecked)
        binding.switchPerAppProxy.setOnCheckedChangeListener { _, isChecked ->
            MmkvManager.encodeSettings(AppConfig.PREF_PER_APP_PROXY, isChecked)
            showChoices(isChecked)
        }
        binding.switchBypassApps.setOnCheckedChangeListener { _, isChecked ->
            MmkvManager.encodeSettings(AppConfig.PREF_BYPASS_APPS, isChecked)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.pbWaiting.visibility = View.VISIBLE
        // lifecycleScope cancels the load if the activity is destroyed first, so no adapter is set
        // on dead views.
        lifecycleScope.launch {
            val apps = withContext(Dispatchers.IO) {
                // Runs on IO because it loads a label and an icon for every package the system
                // lets this app see. lowercase keeps case from splitting the order, so "bank"
                // sorts before "Camera".
                packageManager.getInstalledApplications(0)
                    .filter { it.packageName != packageName }
                    .map { AppItem(it.loadLabel(packageManager).toString(), it.packageName, it.loadIcon(packageManager)) }
                    .sortedBy { it.label.lowercase() }
            }
            // An absent key gives an empty set. The copy is mutable and owned by the adapter from
            // here on.
            val chosen = MmkvManager.decodeSettingsStringSet(AppConfig.PREF_PER_APP_PROXY_SET).orEmpty().toMutableSet()
            binding.recyclerView.adapter = PerAppProxyAdapter(apps, chosen)
            binding.pbWaiting.visibility = View.GONE
        }
    }

    /** The bypass switch, its tips and the app list only matter with per-app routing on. */
    private fun showChoices(perAppOn: Boolean) {
        val visibility = if (perAppOn) View.VISIBLE else View.GONE
        binding.containerBypassApps.visibility = visibility
        binding.layoutSwitchBypassAppsTips.visibility = visibility
        binding.recyclerView.visibility = visibility
    }
}

/** Rows of installed apps; a row's switch adds its package to the stored set or removes it. */
class PerAppProxyAdapter(private val apps: List<AppItem>, private val chosen: MutableSet<String>) :
    RecyclerView.Adapter<PerAppProxyAdapter.Holder>() {

    /**
     * The icon is loaded once, up front, so binding only sets it.
     */
    class AppItem(val label: String, val packageName: String, val icon: Drawable)

    class Holder(val binding: ItemRecyclerBypassListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemRecyclerBypassListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        with(holder.binding) {
            icon.setImageDrawable(app.icon)
            name.text = app.label
            packageName.text = app.packageName
            // The old row's listener goes first, so setting isChecked stores nothing.
            switchApp.setOnCheckedChangeListener(null)
            switchApp.isChecked = app.packageName in chosen
            // Toggles act as a set: adding a present package or removing an absent one changes
            // nothing.
            switchApp.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) chosen += app.packageName else chosen -= app.packageName
                // The whole set is written each time, e.g. toggling one of 40 chosen apps stores
                // all 40.
                MmkvManager.encodeSettings(AppConfig.PREF_PER_APP_PROXY_SET, chosen.toSet())
            }
        }
    }
}
