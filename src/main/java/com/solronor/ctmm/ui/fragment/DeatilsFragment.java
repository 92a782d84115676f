/*
 * Renders a product's HTML description in a WebView. initView takes the ProdDeatailsBean from the
 * "data" argument, runs its HTML through formatHtml and loads the result. formatHtml sets every
 * img to full width and automatic height. createPresenter builds one NoopPresenter around a
 * ProfilePresenter3 for the binding and returns that same instance on later calls.
 */
package com.solronor.ctmm.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.solronor.ctmm.R;
import com.solronor.ctmm.databinding.WebViewBinding3;
import com.solronor.ctmm.core.BaseFragment;
import com.solronor.ctmm.presenter.NoopPresenter;
import com.solronor.ctmm.presenter2.ProfilePresenter3;
import com.solronor.ctmm.entity.model.ProdDeatailsBean;

import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DeatilsFragment extends BaseFragment<WebViewBinding3> {

    private Context context;

    private NoopPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deatils;
    }

    @Override
    protected com.galvovan.mvpvmlib.base.BasePresenter createPresenter() {
        if (this.presenter == null) {
            this.presenter = new NoopPresenter(this, new ProfilePresenter3(getBinding()));
        }
        return this.presenter;
    }

    @Override
    protected void initView(Bundle bundle) {
        this.context = getActivity();
        getArguments().getInt("position", 0);
        String html = formatHtml(((ProdDeatailsBean) getArguments().getSerializable("data")).getAppdetailhtml());
        // The markup is loaded as UTF-8 HTML with no base URL and no history URL.
        getBinding().webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        getBinding().webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // Makes every image fit the page width
    public String formatHtml(String html) {
        // Any parse failure falls back to the unmodified HTML, so the page still loads, just
        // without the image sizing.
        try {
            Document document = Jsoup.parse(html);
            Iterator<Element> iterator = document.select("img").iterator();
            while (iterator.hasNext()) {
                iterator.next().attr("width", "100%").attr("height", "auto");
            }
            // Jsoup serialises the whole document, adding html, head and body wrappers if the
            // fragment lacked them.
            return document.toString();
        } catch (Exception e) {
            return html;
        }
    }
}
