/*
 * Shows an invoice PDF in a WebView through the Google Docs viewer and offers a menu action that
 * downloads the same file with the system DownloadManager. onCreateView reads the "pdf" argument
 * into invoiceUrl, loads the viewer page and shows a non-cancellable progress HUD, which the
 * WebView client dismisses when the page finishes. onCreateOptionsMenu later reuses the stored
 * invoiceUrl for the download. Both paths build the file address from the same base plus that
 * argument.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.javaClasses.FileDownloadingTask;
import com.kaopiz.kprogresshud.KProgressHUD;

public class PdfViewFragment extends Fragment {


    @BindView(R.id.pdf_web_view)
    WebView webview;
    KProgressHUD kProgressHUD;
    String invoiceUrl;
    FileDownloadingTask pdt;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_view, container, false);

        ButterKnife.bind(this, view);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Invoice");
         setHasOptionsMenu(true);
        // The fragment must be created with a "pdf" string argument; without arguments
        // getArguments returns null and this line throws.
        invoiceUrl = getArguments().getString("pdf");
        webview.getSettings().setJavaScriptEnabled(true);
        // The file address is URL-encoded because it travels inside the viewer's url query
        // parameter rather than being loaded directly.
        webview.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode("https://invoices.example/" + invoiceUrl));
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Invoice")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


        // onPageFinished is the only place the HUD shown above is dismissed, and the user cannot
        // cancel it, so it covers the screen until the viewer page completes.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                kProgressHUD.dismiss();
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Swaps the activity's shared menu from the search group to the PDF group while this
        // fragment is shown.
        menu.setGroupVisible(R.id.home_search_grp,false);
        menu.setGroupVisible(R.id.pdf_grp,true);

        MenuItem pdfMenu = menu.findItem(R.id.pdf_download_link);

        pdfMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Here the address is parsed rather than encoded, because it is the download
                // target itself. The notification stays visible after completion, and returning
                // true marks the click as handled.
                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                Uri uri = Uri.parse("https://invoices.example/" +invoiceUrl);

                DownloadManager.Request request = new DownloadManager.Request(uri);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.allowScanningByMediaScanner();
                Long reference = downloadManager.enqueue(request);

                return true;
            }
        });


    }


}
