/*
 * Shows one web page chosen by the TYPE extra, with a matching title: fixed privacy and service
 * pages, a pest detail page built from PEST_ID, or any page passed in URL for news and
 * calibration. JavaScript and DOM storage are on, and links open inside the same view because a
 * WebViewClient is set.
 */
package com.dorsavio.agriculture.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;

public class WebViewActivity extends BaseActivity {


    final String privateUrl = "https://iot.example/agriculture/privacy.html";
    final String agreementUrl = "https://iot.example/agriculture/service.html";
    final String agricultureUrl = "https://iot.example/agriculture/index.html?id=";//病虫害详情




    @BindView(R.id.mWebView)
    WebView mWebView;

    private String mType;
    private String mLoadUrl;
    @Override
    protected void init(Bundle savedInstanceState) {
        mWebView = (WebView) findViewById(R.id.mWebView);
        initView();
    }

    private void initView(){
        // initData must run first, because initWebView loads whatever mLoadUrl it has set.
        initData();
        initWebView();
    }

    private void initWebView(){
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());

        //设置Web视图
        mWebView.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(mLoadUrl)){
            mWebView.loadUrl(mLoadUrl);
        }
    }

    private void initData(){
        Intent intent = getIntent();
        mType = intent.getStringExtra("TYPE");
        // Guards the switch, which throws on a null string. An absent or unknown TYPE leaves
        // mLoadUrl null, so no page is loaded.
        if (!TextUtils.isEmpty(mType)){
            switch (mType) {
                case "PRIVATE"://隐私政策
                    mLoadUrl = privateUrl;
                    setTitleText("隐私政策");
                    break;
                case "AGREE"://服务协议
                    mLoadUrl = agreementUrl;
                    setTitleText("服务协议");
                    break;
                case "PEST"://病虫害详情
                    // The id is appended to the query, so PEST_ID 12 gives a URL ending in
                    // index.html?id=12.
                    mLoadUrl = agricultureUrl + intent.getStringExtra("PEST_ID");
                    setTitleText("病虫害详情");
                    break;
                case "NEW"://新闻详情
                    mLoadUrl = intent.getStringExtra("URL");
                    setTitleText("新闻详情");
                    break;

                case "jiaozhun"://设备校准
                    mLoadUrl = intent.getStringExtra("URL");
                    setTitleText("设备校准");
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }
}
