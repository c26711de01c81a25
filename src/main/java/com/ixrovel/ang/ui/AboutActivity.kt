/*
 * Shows the build's version name. A tap on the update row asks UpdateChecker for a newer build,
 * opening its dialog if one exists and showing a short toast otherwise.
 */
package com.ixrovel.ang.ui

import android.os.Bundle
import com.ixrovel.ang.BuildConfig
import com.ixrovel.ang.databinding.ActivityAboutBinding
import com.ixrovel.ang.dto.UpdateInfo
import com.ixrovel.ang.extension.toast
import com.ixrovel.ang.util.UpdateChecker

class AboutActivity : BaseActivity() {
    /**
     * Lazy, so inflation happens at the first access in onCreate, once the activity has its
     * layoutInflater.
     */
    private val binding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.tvVersion.text = BuildConfig.VERSION_NAME
        binding.layoutCheckUpdate.setOnClickListener {
            UpdateChecker.checkForUpdates(this, object : UpdateChecker.UpdateListener {
                override fun onUpdateAvailable(updateInfo: UpdateInfo) {
                    // this@AboutActivity is needed here, because inside the object, this is the
                    // listener.
                    UpdateChecker.showUpdateDialog(this@AboutActivity, updateInfo)
                }

                override fun onUpdateNotAvailable() {
                    toast("У вас последняя версия")
                }
            })
        }
    }
}
