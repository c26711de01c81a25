/*
 * Builds the main screen: a server list plus a connect button that starts or stops the proxy
 * service and shows connection status, speed and elapsed time. It reads state from the
 * activity-shared MainViewModel through LiveData observers set up after the view exists. Clicks
 * only ask the service to start or stop and switch to a spinner; the isRunning observer later
 * clears the spinner and sets the real state. A full-screen overlay replaces the list while
 * configs update, and it shows its own stop button, speed and timer only while the service runs.
 */
package com.ixrovel.ang.ui.fragment

import android.app.Activity
import android.net.VpnService
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ixrovel.ang.R
import com.ixrovel.ang.databinding.FragmentMainBinding
import com.ixrovel.ang.extension.toast
import com.ixrovel.ang.handler.MmkvManager
import com.ixrovel.ang.handler.V2RayServiceManager
import com.ixrovel.ang.ui.MainActivity
import com.ixrovel.ang.ui.MainRecyclerAdapter
import com.ixrovel.ang.util.addCustomDividerToRecyclerView
import com.ixrovel.ang.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainFragment : Fragment() {

    /**
     * Scoped to the host activity, so the activity and this fragment observe the same LiveData
     * instances.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    
    /**
     * Lazy because requireActivity() fails before the fragment is attached; the cast requires the
     * host to be MainActivity.
     */
    private val adapter: MainRecyclerAdapter by lazy { MainRecyclerAdapter(requireActivity() as MainActivity) }
    private var mTimer: CountDownTimer? = null
    
    private var _binding: FragmentMainBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, so every binding access must happen
     * while the view exists.
     */
    private val binding: FragmentMainBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupViewModel()

        binding.fab.setOnClickListener {
            if (mainViewModel.isRunning.value == true) {
                // UI для отключения, сервис останавливается с задержкой
                showLoadingUi(false)
                // Not tied to the fragment, so the stop still runs if the fragment is destroyed
                // within the 500 ms.
                val appContext = requireContext().applicationContext
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    V2RayServiceManager.stopVService(appContext)
                }
            } else {
                // В режиме VPN сначала запрашиваем права
                val mode = MmkvManager.decodeSettingsString("pref_mode") ?: "VPN"
                if (mode == "VPN") {
                    // Returns null when the user has already granted VPN permission, so the
                    // service can start at once; otherwise the system consent screen must be shown
                    // first.
                    val intent = VpnService.prepare(requireContext())
                    if (intent == null) {
                        startV2Ray()
                    } else {
                        requestVpnPermission.launch(intent)
                    }
                } else {
                    startV2Ray()
                }
            }
        }

        // Полноэкранная кнопка останавливает запущенный сервис
        binding.fabFullLoading.setOnClickListener {
            if (mainViewModel.isRunning.value == true) {
                binding.fabFullLoading.visibility = View.GONE
                binding.tvFullLoadingSpeed.visibility = View.GONE
                binding.tvFullLoadingTimer.visibility = View.GONE
                // Unlike the main button, this stops the service at once, with no delay and no
                // "Отключение..." spinner.
                lifecycleScope.launch {
                    V2RayServiceManager.stopVService(requireContext())
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding.recyclerView.addCustomDividerToRecyclerView(requireContext(), R.drawable.custom_divider)
    }

    private fun setupViewModel() {
        // A non-negative index refreshes one row; any negative value, such as -1, redraws the
        // whole list.
        mainViewModel.updateListAction.observe(viewLifecycleOwner) { index ->
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            } else {
                adapter.notifyDataSetChanged()
            }
        }

        // Each emission also closes the spinner opened by showLoadingUi, so the button comes back
        // however the start or stop turned out.
        mainViewModel.isRunning.observe(viewLifecycleOwner) { isRunning ->
            adapter.notifyDataSetChanged()
            binding.fab.isActivated = isRunning
            
            binding.pbLoading.visibility = View.GONE
            binding.tvLoadingText.visibility = View.GONE
            binding.fab.visibility = View.VISIBLE
            
            if (isRunning) {
                binding.tvConnectionStatus.visibility = View.GONE
                binding.tvSpeed.visibility = View.VISIBLE
                
                // Если открыт полноэкранный режим загрузки, показываем в нём кнопку, скорость и таймер
                if (binding.llFullLoading.visibility == View.VISIBLE) {
                    binding.fabFullLoading.visibility = View.VISIBLE
                    binding.tvFullLoadingSpeed.visibility = View.VISIBLE
                    binding.tvFullLoadingTimer.visibility = View.VISIBLE
                }
                
                startTimer()
            } else {
                binding.tvConnectionStatus.text = "Не подключено"
                binding.tvConnectionStatus.visibility = View.VISIBLE
                binding.tvSpeed.visibility = View.GONE
                binding.fabFullLoading.visibility = View.GONE
                binding.tvFullLoadingSpeed.visibility = View.GONE
                binding.tvFullLoadingTimer.visibility = View.GONE
                stopTimer()
            }
        }
        
        mainViewModel.updateSpeedAction.observe(viewLifecycleOwner) { speed ->
            binding.tvSpeed.text = speed
            binding.tvFullLoadingSpeed.text = speed 
        }

        mainViewModel.isUpdatingConfigs.observe(viewLifecycleOwner) { isUpdating ->
            if (isUpdating) {
                binding.llFullLoading.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.connectionStatusLayout.visibility = View.GONE
                
                // Кнопка, скорость и таймер видны только при запущенном VPN
                val isVpnRunning = mainViewModel.isRunning.value == true
                binding.fabFullLoading.visibility = if (isVpnRunning) View.VISIBLE else View.GONE
                binding.tvFullLoadingSpeed.visibility = if (isVpnRunning) View.VISIBLE else View.GONE
                binding.tvFullLoadingTimer.visibility = if (isVpnRunning) View.VISIBLE else View.GONE
            } else {
                binding.llFullLoading.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.connectionStatusLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun startV2Ray() {
        val guid = MmkvManager.getSelectServer()
        // Without a selected server the user gets a toast and nothing starts, so the spinner is
        // never shown.
        if (guid.isNullOrEmpty()) {
            requireContext().toast(R.string.title_file_chooser)
            return
        }
        // Включаем крутилку ОДИН раз
        showLoadingUi(true)
        // Startup runs elsewhere; the spinner stays until isRunning emits a new value.
        V2RayServiceManager.startVService(requireContext())
    }

    private fun showLoadingUi(isConnecting: Boolean) {
        binding.fab.visibility = View.GONE
        binding.tvConnectionStatus.visibility = View.GONE
        binding.tvSpeed.visibility = View.GONE
        binding.tvTimer.visibility = View.GONE
        binding.pbLoading.visibility = View.VISIBLE
        binding.tvLoadingText.visibility = View.VISIBLE
        binding.tvLoadingText.text = if (isConnecting) "Подключение..." else "Отключение..."
    }

    private fun startTimer() {
        // The timer text is shown even if no start time is stored, and it then keeps whatever text
        // it had.
        binding.tvTimer.visibility = View.VISIBLE
        val startTime = MmkvManager.decode("pref_start_time")
        if (startTime > 0) {
            // Cancelling first keeps two timers from writing to the same views when isRunning
            // emits true again.
            mTimer?.cancel()
            // The countdown only drives one-second ticks; the elapsed time comes from the stored
            // start time, so a rebuilt timer keeps the correct count. Ticks stop after 24 hours
            // because onFinish does nothing.
            mTimer = object : CountDownTimer(86400000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Example: diff 3,723,000 ms gives hours 1, minutes (3,723,000 % 3,600,000) /
                    // 60,000 = 2 and seconds 3, shown as 01:02:03. Hours do not wrap at 24.
                    val diff = System.currentTimeMillis() - startTime
                    val hours = diff / 3600000
                    val minutes = (diff % 3600000) / 60000
                    val seconds = (diff % 60000) / 1000
                    val timeString = String.format("Время подключения:\n%02d:%02d:%02d", hours, minutes, seconds)
                    
                    binding.tvTimer.text = timeString
                    binding.tvFullLoadingTimer.text = timeString
                }
                override fun onFinish() {}
            }.start()
        }
    }

    private fun stopTimer() {
        binding.tvTimer.visibility = View.GONE
        mTimer?.cancel()
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val requestVpnPermission = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // If the user declines, nothing happens and the button stays as it was.
        if (it.resultCode == Activity.RESULT_OK) {
            startV2Ray()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Needed because onTick writes to binding, which would throw once _binding is cleared
        // below.
        mTimer?.cancel()
        _binding = null
    }
}
