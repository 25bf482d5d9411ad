/*
 * Shows the terms and conditions in a WebView and sets RESULT_OK only after the server accepts the
 * user's agreement, or RESULT_CANCELED on decline. The accept button stays disabled until the page
 * is scrolled near its bottom, and the message text changes at that point. Accepting calls
 * acceptTerms on an IO thread and finishes on success. An error is only logged, so the screen
 * stays open.
 */
package com.ralrolix.reports

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import c.a.ui.BaseActivity
import app.network.reporting.ReportingUserApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.get
import timber.log.Timber

class TermsConditionsActivity : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.controller_terms_conditions

    private val permissionsClient by lazy { get<ReportingUserApi>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wv = findViewById<WebView>(R.id.web_view)
        wv.loadUrl("https://portal.example/signin/TermsView")
        // The accept button is enabled once the terms have been scrolled to the bottom
        wv.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val btn = findViewById<Button>(R.id.action_accept)
            if (!btn.isEnabled)
                // contentHeight is in CSS pixels, so it is scaled to screen pixels, and the bottom
                // is reached at that height minus the view height, with 10 px of slack. For
                // example, contentHeight 1000 at scale 2 in an 800 px view enables the button at
                // scrollY 1190.
                if (scrollY >= Math.floor((wv.contentHeight.toFloat() * wv.scale).toDouble()).toInt() - wv.height - 10) {
                    findViewById<Button>(R.id.action_accept).isEnabled = true
                    findViewById<TextView>(R.id.message).text =
                        "I have read and agree to the ExampleCo Terms & Conditions"
                }
        }
        wv.webViewClient = object : WebViewClient() {
            // Every link tapped inside the page opens in an external viewer instead of the
            // WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = request.url
                startActivity(intent)
                return true
            }
        }

        findViewById<Button>(R.id.action_accept).setOnClickListener {
            permissionsClient.acceptTerms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                    Timber.e(it)
                })
        }
        findViewById<Button>(R.id.action_decline).setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }
}
