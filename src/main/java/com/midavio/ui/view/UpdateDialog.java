/*
 * Shows an update prompt and, once the user confirms, downloads the new package and hands it to an
 * installer. Confirming swaps the button area for a progress area, starts the waiting dots and
 * runs DownloadUtil on a new thread. Each download callback is turned into a Message for mHandler,
 * so progress, success and failure are applied on the thread that built the dialog rather than the
 * worker thread. The view fields are only set in init(), which onCreate runs, so
 * setProgressVisible and setProgress need the dialog to have been created first. A force flag
 * hides the cancel button and shows a notice instead.
 */
package com.midavio.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.midavio.R;
import com.lv.master.utils.DownloadUtil;
import com.lv.master.utils.ToastUtils;
import com.lv.master.utils.UpdateUtil;

import java.io.File;

import pl.tajchert.waitingdots.DotsTextView;

/**
 * 类描述：提示更新的弹窗
 */

public class UpdateDialog extends Dialog {
    /**
     * Tag for the Log calls that report download progress and failure.
     */
    static String TAG = "UpdateDialog";
    /**
     * Read once in init() to decide whether the cancel button or the force notice is shown.
     */
    private boolean mIsForce;

    /**
     * The confirm callback fires after the download thread has started; the cancel callback only
     * reports the click, as the dialog does not dismiss itself here.
     */
    public interface OnButtonClickListener{
        void onConfirmClickListener();
        void onCancelClickListener();
    }

    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    private Context context;
    private LinearLayout llDefault;
    private LinearLayout llDownload;
    private ProgressBar progressBar;
    private DotsTextView tvDots;
    private TextView tvNumber;
    private TextView tvContent;
    private TextView tvForce;

    private String mUrl;

    /**
     * Only stores the arguments; no views exist until onCreate calls init().
     */
    public UpdateDialog(Context context, boolean isForce, String url) {
        super(context, R.style.DialogStyle);
        this.context = context;
        mIsForce = isForce;
        mUrl = url;
    }


    /**
     * true shows the progress area and replaces the content text with the downloading message;
     * false brings the buttons back but leaves that text as it is.
     */
    public void setProgressVisible(boolean visible){
        if(visible){
            llDefault.setVisibility(View.GONE);
            llDownload.setVisibility(View.VISIBLE);
            tvContent.setText(context.getString(R.string.update_download_ing));
        } else {
            llDefault.setVisibility(View.VISIBLE);
            llDownload.setVisibility(View.GONE);
        }
    }

    /**
     * The same number drives the bar and the label, e.g. 42 sets the bar to 42 and the text to
     * "42".
     */
    public void setProgress(int number){
        progressBar.setProgress(number);
        tvNumber.setText(String.valueOf(number));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null);
        setContentView(view);
        progressBar = view.findViewById(R.id.progressBar);
        tvNumber = view.findViewById(R.id.tv_update_number);
        tvContent = view.findViewById(R.id.tv_update_content);
        tvForce = view.findViewById(R.id.tv_update_force);
        tvDots = view.findViewById(R.id.tv_dots);
        llDefault = view.findViewById(R.id.ll_update_default);
        llDownload = view.findViewById(R.id.ll_update_download);

        // In force mode the cancel button is removed from the layout, so only confirm remains.
        if(mIsForce){
            view.findViewById(R.id.bt_dialog_cancel).setVisibility(View.GONE);
            tvForce.setVisibility(View.VISIBLE);
        } else {
            tvForce.setVisibility(View.GONE);
        }


        // The progress area is shown and the dots started before the download begins, so the first
        // progress message already has a visible bar to update.
        view.findViewById(R.id.bt_dialog_confirm).setOnClickListener(v -> {
            setProgressVisible(true);
            String path = Environment.getExternalStorageDirectory() + File.separator + "external_storage_root" +
                    File.separator + "wanbei.apk";


            tvDots.start();
            // The folder and file name given here match the segments used to build the path above.
            download(mUrl, "external_storage_root", "wanbei.apk");


            if(onButtonClickListener!=null)
                onButtonClickListener.onConfirmClickListener();
        });

        // Only notifies the listener; hiding the dialog is left to it.
        view.findViewById(R.id.bt_dialog_cancel).setOnClickListener(v -> {
            if(onButtonClickListener!=null)
                onButtonClickListener.onCancelClickListener();
        });


        // Width is 80% of the screen, e.g. 1080 px wide gives 864 px; height keeps the theme's
        // value.
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        params.width = (int) (widthPixels * 0.8);
        window.setAttributes(params);
    }

    /**
     * The listener runs on the new thread, so each callback only builds and sends a message and
     * touches no views.
     */
    private void download(String url, String saveDir, String fileName) {
        new Thread(() -> DownloadUtil.get().download(url, saveDir, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String fileName) {
                Message message = mHandler.obtainMessage();
                message.what = SUCCESS;
                message.obj = fileName;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloading(int progress) {
                Log.e(TAG,"progress==="+progress);

                Message message = mHandler.obtainMessage();
                message.what = DOWNLOADING;
                message.arg1 = progress;
                mHandler.sendMessage(message);
            }

            @Override
            public void onDownloadFailed(String fileName) {
                Log.e(TAG,"fail==="+fileName);
                Message message = mHandler.obtainMessage();
                message.what = FAIL;
                message.obj = fileName;
                mHandler.sendMessage(message);
            }
        })).start();
    }

    /**
     * Message codes for mHandler; each value must stay distinct for the switch below.
     */
    private final int SUCCESS = 0;
    private final int FAIL = 1;
    private final int DOWNLOADING = 10;

    /**
     * Created during construction with no Looper argument, so it handles messages on the
     * constructing thread's looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // Shows 100 whatever the last reported progress was.
                    setProgress(100);
                    tvDots.stop();
                    String filePath = (String) msg.obj;
                    // Passes the path reported by onDownloadSuccess to the installer along with a
                    // provider authority string.
                    UpdateUtil.install(context, filePath,"com.midavio.UpdateFileProvider");
                    break;
                case DOWNLOADING:
                    // Progress is dropped once the dialog is no longer showing; success and
                    // failure are still handled.
                    if (isShowing()) {
                        setProgress(msg.arg1);
                    }
                    break;
                case FAIL:
                    tvDots.stop();
                    // back to the buttons, so the download can be tried again
                    setProgressVisible(false);
                    // The toast shows the string passed to onDownloadFailed.
                    ToastUtils.showShort((String) msg.obj);
                    break;
            }
        }
    };
}
