/*
 * Builds the settings screen from preferences stored in MMKV and writes each toggle straight back,
 * asking the host activity to react only when it is MainActivity. The three theme buttons share
 * one stored key, selected_theme. updateThemeButtons reads that key to mark the chosen button.
 * selectTheme writes it, sends it to the server on a background coroutine when a game id is
 * stored, and recreates the activity so the theme applies at once. The remaining buttons open
 * activities or external links through ACTION_VIEW, and the binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.ixrovel.ang.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixrovel.ang.R
import com.ixrovel.ang.api.ApiClient
import com.ixrovel.ang.databinding.FragmentSettingsBinding
import com.ixrovel.ang.dto.ThemeUpdateRequest
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.ui.AboutActivity
import com.ixrovel.ang.ui.MainActivity
import com.ixrovel.ang.ui.PerAppProxyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Background icons
        val showBg = MmkvManager.decodeSettingsBool("show_bg_icons", true)
        // The switch is set before its listener is attached, so restoring the saved state does not
        // write it back or call updateBackgroundPattern.
        binding.switchBgIcons.isChecked = showBg
        // With the as? cast, a host other than MainActivity skips the pattern refresh, but the
        // setting is still saved.
        binding.switchBgIcons.setOnCheckedChangeListener { _, isChecked ->
            MmkvManager.encodeSettings("show_bg_icons", isChecked)
            (requireActivity() as? MainActivity)?.updateBackgroundPattern()
        }

        // Favorites Only
        val showFavsOnly = MmkvManager.decodeSettingsBool("show_favorites_only", false)
        binding.switchFavoritesOnly.isChecked = showFavsOnly
        // The list reload goes through MainActivity's mainViewModel; under any other host only the
        // stored value changes.
        binding.switchFavoritesOnly.setOnCheckedChangeListener { _, isChecked ->
            MmkvManager.encodeSettings("show_favorites_only", isChecked)
            (requireActivity() as? MainActivity)?.mainViewModel?.reloadServerList()
        }

        // Initialize theme buttons highlight
        updateThemeButtons()

        // These labels are the exact values stored under selected_theme and compared in
        // updateThemeButtons, so renaming one means changing it in both places.
        binding.btnThemeStandard.setOnClickListener { selectTheme("Стандартная") }
        binding.btnThemeGraphite.setOnClickListener { selectTheme("Графит и янтарь") }
        binding.btnThemeOcean.setOnClickListener { selectTheme("Глубокий океан") }

        binding.btnPerApp.setOnClickListener {
            startActivity(Intent(requireContext(), PerAppProxyActivity::class.java))
        }

        // Update handling lives in MainActivity; under any other host the click does nothing.
        binding.btnUpdate.setOnClickListener {
            (requireActivity() as? MainActivity)?.handleUpdateAction()
        }

        binding.btnVpnNews.setOnClickListener { openUrl("https://t.me/example_vpn_channel") }
        binding.btnLizardNews.setOnClickListener { openUrl("https://t.me/example_news_channel") }
        binding.btnSupport.setOnClickListener { openUrl("https://t.me/example_support_manager") }
        binding.btnAbout.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
    }

    /**
     * With no stored theme the default makes the standard button show as selected. A stored value
     * matching one label highlights exactly that button, and a value matching none leaves all
     * three gray.
     */
    private fun updateThemeButtons() {
        val currentTheme = MmkvManager.decodeSettingsString("selected_theme", "Стандартная")
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.lizard_primary)

        // Update Standard button
        if (currentTheme == "Стандартная") {
            binding.btnThemeStandard.text = "Выбрано ✓"
            binding.btnThemeStandard.setBackgroundColor(primaryColor)
        } else {
            binding.btnThemeStandard.text = "Выбрать"
            binding.btnThemeStandard.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray))
        }

        // Update Graphite button
        if (currentTheme == "Графит и янтарь") {
            binding.btnThemeGraphite.text = "Выбрано ✓"
            binding.btnThemeGraphite.setBackgroundColor(primaryColor)
        } else {
            binding.btnThemeGraphite.text = "Выбрать"
            binding.btnThemeGraphite.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray))
        }

        // Update Ocean button
        if (currentTheme == "Глубокий океан") {
            binding.btnThemeOcean.text = "Выбрано ✓"
            binding.btnThemeOcean.setBackgroundColor(primaryColor)
        } else {
            binding.btnThemeOcean.text = "Выбрать"
            binding.btnThemeOcean.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.darker_gray))
        }
    }

    /**
     * The theme is saved before recreate(), so the rebuilt activity reads the new value, and the
     * server request is not awaited.
     */
    private fun selectTheme(theme: String) {
        MmkvManager.encodeSettings("selected_theme", theme)
        // When the game id is null or empty, for example after logout blanks it, the theme changes
        // only locally.
        val gameId = MmkvManager.decodeSettingsString("gameId")
        if (!gameId.isNullOrEmpty()) {
            // The coroutine is not bound to the fragment's lifecycle and keeps running after
            // recreate() tears this view down. Failures are only printed, and the local theme
            // stays changed either way.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val request = ThemeUpdateRequest(gameId, theme)
                    ApiClient.apiService.updateTheme(request)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Перезапускаем активность, чтобы применить новую тему сразу
        requireActivity().recreate()
    }

    /**
     * Builds a plain ACTION_VIEW intent with no chooser and no resolve check, so startActivity
     * throws ActivityNotFoundException when no installed app handles the link.
     */
    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not keep the destroyed view alive.
        _binding = null
    }
}
