/*
 * Shows the nickname, game id and remaining days stored in MMKV settings, and offers a link button
 * and a logout button. The view binding exists only between onCreateView and onDestroyView.
 * updateProfileData runs when the view is created and again on every resume, so values written
 * elsewhere appear when the user returns. Logout stops the VPN service, blanks the stored session
 * values and starts LoginActivity as a fresh task.
 */
package com.ixrovel.ang.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrovel.ang.databinding.FragmentProfileBinding
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.handler.V2RayServiceManager
import com.ixrovel.ang.ui.LoginActivity

class ProfileFragment : Fragment() {
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        updateProfileData()
        
        binding.btnLizardEmpire.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://t.me/example_id_bot")
            startActivity(intent)
        }
        
        binding.btnLogout.setOnClickListener {
            // The VPN service is stopped first, before any stored session value is blanked.
            V2RayServiceManager.stopVService(requireContext())
            val intent = Intent(requireContext(), LoginActivity::class.java)
            // The logged-in flag is written through encode as 0L, unlike the four keys below,
            // which go through encodeSettings and are reset to empty strings rather than removed.
            MmkvManager.encode("isLoggedIn", 0L)
            MmkvManager.encodeSettings("gameId", "")
            MmkvManager.encodeSettings("nickname", "")
            MmkvManager.encodeSettings("daysLeft", "")
            MmkvManager.encodeSettings("sessionToken", "")
            // NEW_TASK with CLEAR_TASK drops every activity in the current task, so Back cannot
            // return to this screen; finishing the host activity then closes it too.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun updateProfileData() {
        val nickname = MmkvManager.decodeSettingsString("nickname", "Игрок")
        val lizardId = MmkvManager.decodeSettingsString("gameId", "000000")
        val daysLeft = MmkvManager.decodeSettingsString("daysLeft", "0")
        
        binding.tvNickname.text = nickname
        binding.tvLizardId.text = lizardId
        // The stored text is shown as-is with a fixed suffix and no number parsing, so "30"
        // displays as "30 дней".
        binding.tvVipDays.text = "$daysLeft дней"
    }

    override fun onResume() {
        super.onResume()
        updateProfileData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here to stop it holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
