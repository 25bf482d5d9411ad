/*
 * Shows a no-access screen where the user can request access for the location ID given in the
 * launching intent, or open a help video in the browser. requestAccess asks
 * ReportsApiFactory.createClient for the request and handles its outcome on the main thread. On
 * success it shows a confirmation dialog and logs an event; closing the dialog finishes the
 * activity and, when the shouldLogout extra is true, removes the account and starts MainActivity.
 * Only one request subscription is held at a time.
 */
package com.ralrolix.reports

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.reporting.ReportsApiFactory
import com.ralrolix.gleipnir.account.AccountSession
import com.ralrolix.reports.selection.logEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_no_access.*
import org.jetbrains.anko.browse
import org.jetbrains.anko.startActivity
import org.koin.android.ext.android.get
import timber.log.Timber

internal class NoAccessActivity : AppCompatActivity() {

    private val authManager by lazy { get<AccountSession>() }

    private val requestReportsPlusAccessInteractor by lazy { get<ReportsApiFactory>() }

    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_access)
        requestButton.setOnClickListener { requestAccess() }
        videoLink.setOnClickListener {
            browse(
                "https://videos.example/medias/kivut9kywh"
            )
        }
    }

    private fun requestAccess() {
        // Disposing the previous subscription first means repeated clicks leave no earlier request
        // callbacks alive.
        disposable?.dispose()
        disposable = requestReportsPlusAccessInteractor
            .createClient(intent.getStringExtra("locationId")!!)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                AlertDialog.Builder(this).apply {
                    setTitle("Request Sent")
                    setMessage("The administrator of your ExampleCo account will receive your request in an email.")
                    setPositiveButton(R.string.close) { _, _ ->
                        finish()
                        if (intent.getBooleanExtra("shouldLogout", false)) {
                            authManager.removeAccount()
                            startActivity<MainActivity>()
                        }
                    }
                }.show()

                logEvent("access_requested")
            }, {
                Timber.e(it)
                Toast.makeText(this, "Failed to request access", Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops a late result from building a dialog on a destroyed activity.
        disposable?.dispose()
    }
}
