/*
 * Shows a local PDF file in a PDFView configured from the launch intent extras. The screen has a
 * hideable toolbar, bottom menu and page label, a catalogue drawer, and an optional bar shown on
 * the last page. initData reads the extras, finds the views, wires the listeners, then builds and
 * loads one PDFView.Configurator, which is kept so the swipe-direction switch can reload with the
 * same settings. The page listener keeps curPage current, and the exits here report through
 * setResult: code "0" with curPage on a normal exit, "1" when setup throws and "2" when the
 * document fails to load. Orientation buttons and onResume set the zoom to maximum in landscape
 * and minimum in portrait.
 */
package com.elrovex.uniplugin_pdfviewer;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.util.Constants;
import com.elrovex.uniplugin_pdfviewer.adapter.AdapterCatalogue;
import com.elrovex.uniplugin_pdfviewer.base.BaseActivity;
import com.elrovex.uniplugin_pdfviewer.base.StatusBarUtil;
import com.elrovex.uniplugin_pdfviewer.entity.CatalogueEntity;
import com.elrovex.uniplugin_pdfviewer.widget.CommonDialog;
import com.elrovex.uniplugin_pdfviewer.widget.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static com.elrovex.uniplugin_pdfviewer.Constant.*;

public class PdfViewerActivity extends BaseActivity {

    private Toolbar toolbar;
    private TextView toolBack, tvTitle;

    private LinearLayout spanBottomMenu;
    private TextView tvCatalogue;
    private TextView tvJumpto;
    private TextView tvSwitch;
    private TextView tvFullscreen;
    private TextView tvFullScreenTop;
    private RelativeLayout spanVip;//会员展示

    private PDFView pdfView;
    /**
     * Built once in initData and reused by the swipe switch, so a reload keeps the file, the page
     * filter and all listeners.
     */
    private PDFView.Configurator configurator;
    private LinearLayout spanDrawer;
    private ImageView ivDrawerClose;
    private EmptyRecyclerView mRecylerView;
    private View mEmptyView;

    /**
     * Catalogue entries from the intent; never null after initData, because an absent extra is
     * replaced by an empty list.
     */
    private List<CatalogueEntity> listData;
    private AdapterCatalogue adapterCatalogue;
    private TextView tvPage;//页码
    /**
     * Zero-based index set by the page listener; it is returned as EXTRA_PAGE on a normal exit and
     * used as the start page when the switch reloads.
     */
    private int curPage;//当前页码

    private boolean isHasVipLimited = false;//是否开启vip限制
    /**
     * Null when the extra is absent; otherwise the page indexes handed to pages(), so only those
     * pages are shown.
     */
    private int[] pagesLimited;//指定页码，展示
    /**
     * -1 means unset; any value above 0 replaces the loaded page count in the page label.
     */
    private int totalPage = -1;//指定页面总页数
    private ImageView ibBackNormal, ibToland;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open catalogue drawer first; only when the drawer is closed does it
        // finish with a normal result.
        if (spanDrawer.getVisibility() == View.VISIBLE) {
            ivDrawerClose.performClick();
        } else {
            finishAction();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consumes the back key-up and returns true only when it closes the drawer; otherwise the
        // base class handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (spanDrawer.getVisibility() == View.VISIBLE) {
                ivDrawerClose.performClick();
            } else {
                return super.onKeyUp(keyCode, event);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        // Re-applies the zoom that matches the requested orientation on each resume; pdfView is
        // null until initData assigns it, hence the checks.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Log.e("========", "横屏");
            if (pdfView != null) {
                pdfView.zoomTo(pdfView.getMaxZoom());
            }
        } else {
            Log.e("========", "竖屏");
            if (pdfView != null) {
                pdfView.zoomTo(pdfView.getMinZoom());
            }
        }
        super.onResume();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        try {
            String path = getIntent().getStringExtra(EXTRA_PATH);//文件地址
            boolean isHori = getIntent().getBooleanExtra(EXTRA_IS_HORI, false);//文件展示是否默认水平滑动
            String title = getIntent().getStringExtra(EXTRA_TITLE);//标题
            boolean isShowNaviTitle = getIntent().getBooleanExtra(EXTRA_IS_SHOW_NAVI_TITLE, true);//标题显示,默认为true，显示标题
            int defaultPage = getIntent().getIntExtra(EXTRA_DEFAULT_PAGE, 0);//默认展示页码
            isHasVipLimited = getIntent().getBooleanExtra(EXTRA_ISHASVIPLIMITED, false);//是否开启vip限制
            pagesLimited = getIntent().getIntArrayExtra(EXTRA_PAGESLIMITED);//指定页码，展示
            totalPage = getIntent().getIntExtra(EXTRA_TOTALPAGE, -1);//指定页面总页数

            // This is a static library setting, so it affects every PDFView in the process; it is
            // set before load so this document's thumbnails use it.
            Constants.THUMBNAIL_RATIO = 0.7f;


            tvTitle = findViewById(R.id.toolbar_title);
            toolBack = findViewById(R.id.toolbar_back);
            tvPage = findViewById(R.id.tv_page);
            tvFullScreenTop = findViewById(R.id.tv_fullscreen_top);
            ibBackNormal = findViewById(R.id.ib_backnormal);
            ibToland = findViewById(R.id.ib_toland);
            tvCatalogue = findViewById(R.id.tv_catalogue);
            tvJumpto = findViewById(R.id.tv_jumpto);
            tvSwitch = findViewById(R.id.tv_switch);
            tvFullscreen = findViewById(R.id.tv_fullscreen);
            spanDrawer = findViewById(R.id.span_drawer);
            spanBottomMenu = findViewById(R.id.span_bottom_menu);
            ivDrawerClose = findViewById(R.id.iv_drawer_close);
            pdfView = findViewById(R.id.pdfView);
            toolbar = findViewById(R.id.toolbar);

            mRecylerView = findViewById(R.id.recylerview);
            mEmptyView = findViewById(R.id.empty_view);

            spanVip = findViewById(R.id.span_vip);


            // Must run after the lookups above, because it attaches listeners to those views.
            initListener();

            //展示头部标题
            if (!TextUtils.isEmpty(title)) {//若有标题，则展示
                tvTitle.setText(title);
            } else {
                // Without a title, the file name after the last slash is used, or this fixed text
                // when the path has no slash.
                String name = "pdf查看";
                if (!TextUtils.isEmpty(path) && path.contains("/")) {
                    name = path.substring(path.lastIndexOf("/") + 1);

                    // Only names longer than ten characters that contain a dot are shortened to
                    // the first two characters, "...", and the last two characters before the dot
                    // plus the extension; e.g. "chapter_one_notes.pdf" (dot at index 17) becomes
                    // "ch...es.pdf".
                    if (!TextUtils.isEmpty(name) && name.contains(".") && name.length() > 10) {
                        // With a dot in the first two characters, the end keeps the whole name.
                        name = name.substring(0, 2) + "..." + name.substring(Math.max(0, name.lastIndexOf(".") - 2));
                    }

                }

                tvTitle.setText(name);
            }

            // INVISIBLE rather than GONE keeps the title's space in the toolbar.
            if (isShowNaviTitle) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.INVISIBLE);
            }

            // Acts only in landscape: switches to portrait and returns to minimum zoom.
            ibBackNormal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回竖屏
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                        //恢复竖屏，显示最小化
                        if (pdfView != null) {
                            pdfView.zoomTo(pdfView.getMinZoom());
                        }
                    }
                }
            });
            // Zooms to maximum before requesting landscape, and does nothing when already in
            // landscape.
            ibToland.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //改横屏
                    if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

                        if (pdfView != null) {
                            pdfView.zoomTo(pdfView.getMaxZoom());
                        }

                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            });

            tvSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pdfView != null) {
                        // The direction is set when the document loads, so it loads again at
                        // the current page.
                        if (pdfView.isSwipeVertical()) {
                            configurator.swipeHorizontal(true);
                        } else {
                            configurator.swipeHorizontal(false);
                        }
                        // curPage restores the reading position; every other setting carries over
                        // because the same configurator instance is reused.
                        configurator.defaultPage(curPage).load();
                    }
                }
            });

            // new File(path) throws NullPointerException when the path extra is missing, and the
            // catch below turns that into code "1".
            configurator = pdfView.fromFile(new File(path))
                    .pages(pagesLimited)
                    .enableAnnotationRendering(true)
                    .enableAntialiasing(true)
                    .swipeHorizontal(isHori)
                    .defaultPage(defaultPage)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // The page arrives zero-based and is shown one-based: with totalPage
                            // 120 and page 2 the label reads "3/120"; without totalPage and with
                            // pageCount 5 it reads "3/5".
                            curPage = page;
                            if(totalPage > 0){
                                tvPage.setText((page + 1) + "/" + totalPage);
                            }else {
                                tvPage.setText((page + 1) + "/" + pageCount);
                            }

                            // The bar slides in only on the last page (page 4 when pageCount is 5)
                            // and slides out on any other page; the visibility checks stop the
                            // animation from replaying on every page change.
                            if (isHasVipLimited
                                    && page == pageCount - 1
                                    && spanVip.getVisibility() != View.VISIBLE) {//加入会员页

                                //展示底部会员栏
                                spanVip.startAnimation(getBottomMenuShowAni());
                                spanVip.setVisibility(View.VISIBLE);

                            } else if (isHasVipLimited
                                    && page != pageCount - 1
                                    && spanVip.getVisibility() != View.GONE) {

                                //隐藏底部会员栏
                                spanVip.startAnimation(getBottomMenuHideAni());
                                spanVip.setVisibility(View.GONE);

                            }

                        }
                    })
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // Load failures report code "2" with the throwable's message; no page
                            // is added, so the module reads its default of 0.
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_CODE, "2");
                            intent.putExtra(EXTRA_MSG, t.getMessage());
                            setResult(PdfViewerModule.REQUEST_CODE, intent);
                            finish();
                        }
                    })
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent e) {
                            // One tap shows or hides the toolbar, bottom menu and page label as a
                            // group; all three start hidden, so the first tap shows them.
                            if (spanBottomMenu.getVisibility() == View.VISIBLE) {

                                spanBottomMenu.startAnimation(getBottomMenuHideAni());
                                spanBottomMenu.setVisibility(View.GONE);
                                tvPage.setVisibility(View.GONE);

                                toolbar.startAnimation(getNaviHideAni());
                                toolbar.setVisibility(View.GONE);

                            } else {

                                spanBottomMenu.startAnimation(getBottomMenuShowAni());

                                spanBottomMenu.setVisibility(View.VISIBLE);
                                tvPage.setVisibility(View.VISIBLE);

                                toolbar.startAnimation(getNaviShowAni());
                                toolbar.setVisibility(View.VISIBLE);

                            }
                            return false;
                        }
                    });
            configurator.load();
            pdfView.useBestQuality(true);


            // Entries come from the module's catalogue array; an absent extra gives null, which is
            // replaced so that the adapter and empty view still work.
            listData = getIntent().getParcelableArrayListExtra(EXTRA_CATALOGUE);
            if (listData == null) {
                listData = new ArrayList<>();
            }

            adapterCatalogue = new AdapterCatalogue(this, listData);
            adapterCatalogue.setOnItemClickListener(new AdapterCatalogue.OnItemClickListener() {
                @Override
                public void click(int position) {
                    ivDrawerClose.performClick();//关闭框
                    // The page comes from the entry, and the module sets it to -1 when the JSON
                    // entry has no page.
                    pdfView.jumpTo(listData.get(position).getPage());//跳转到指定位置
                }
            });
            mRecylerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecylerView.setAdapter(adapterCatalogue);
            mRecylerView.setmEmptyView(mEmptyView);


            // The chrome starts hidden and is revealed by tapping the document.
            toolbar.setVisibility(View.GONE);
            tvPage.setVisibility(View.GONE);
            spanBottomMenu.setVisibility(View.GONE);

            // The top fullscreen shortcut is visible only when the limit is on.
            if (isHasVipLimited) {
                tvFullScreenTop.setVisibility(View.VISIBLE);
            } else {
                tvFullScreenTop.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            // Any setup failure finishes with code "1", the exception message and page -1.
            finishExceptionAction(e.getMessage());
        }

    }

    /**
     * Wires the toolbar back, drawer open and close, jump dialog and both fullscreen buttons;
     * initData calls it only after all views are assigned.
     */
    private void initListener() {

        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives the same normal result as the back key.
                PdfViewerActivity.this.finishAction();
            }
        });

        tvCatalogue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is made visible at once while the animation slides it in.
                spanDrawer.startAnimation(getDrawerShowAni());
                spanDrawer.setVisibility(View.VISIBLE);
            }
        });

        ivDrawerClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spanDrawer.startAnimation(getDrawerHideAni());
                spanDrawer.setVisibility(View.GONE);
            }
        });

        tvJumpto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出对话框
                CommonDialog dialog = new CommonDialog(PdfViewerActivity.this);
                dialog.setTitle("提示")
                        .setSingle(true)
                        .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick(String text) {
                                if (!TextUtils.isEmpty(text)) {
                                    // Input is 1-based; text that is not a number leaves the page
                                    // as it is.
                                    try {
                                        pdfView.jumpTo(Integer.parseInt(text) - 1);
                                    } catch (NumberFormatException ignored) {
                                    }
                                }
                                // The dialog closes whether or not a jump happened.
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegtiveClick() {
                                dialog.dismiss();
                            }
                        })
                        .show();

            }
        });

        tvFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All chrome is hidden first; then the orientation flips together with status-bar
                // fullscreen.
                toolbar.setVisibility(View.GONE);
                spanBottomMenu.setVisibility(View.GONE);
                tvPage.setVisibility(View.GONE);

                //切换为横屏
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    StatusBarUtil.fullscreen(true, PdfViewerActivity.this);
                    if (pdfView != null) {
                        // Landscape here uses 0.2 below maximum zoom, unlike the landscape button,
                        // which uses the full maximum.
                        pdfView.zoomTo(pdfView.getMaxZoom() -0.2f);
                    }


                }
                //返回竖屏
                else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    StatusBarUtil.fullscreen(false, PdfViewerActivity.this);
                    if (pdfView != null) {
                        pdfView.zoomTo(pdfView.getMinZoom());
                    }
                }

            }
        });

        tvFullScreenTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates so both fullscreen buttons share one code path.
                tvFullscreen.performClick();
            }
        });

    }

    /**
     * 目录框显示动画
     */
    private TranslateAnimation getDrawerShowAni() {
        // With RELATIVE_TO_SELF, an X start of -1.0 places the drawer one full width of itself to
        // the left, from where it slides into place over 500 ms.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);

        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(500);

        return anim;
    }

    /**
     * 目录框隐藏动画
     */
    private TranslateAnimation getDrawerHideAni() {
        // The reverse of the show animation: it ends one width of the drawer to the left.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f);

        anim.setDuration(500);

        return anim;
    }

    /**
     * 导航栏显示动画
     */
    private TranslateAnimation getNaviShowAni() {
        // Starts one height of the toolbar above its place, so it drops in from the top.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0f);

        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(500);

        return anim;
    }

    /**
     * 导航栏隐藏动画
     */
    private TranslateAnimation getNaviHideAni() {
        // Ends one height of the toolbar above its place, lifting it out of view.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f);

        anim.setDuration(500);

        return anim;
    }

    /**
     * 底部弹出框显示动画
     */
    private TranslateAnimation getBottomMenuShowAni(){

        // Starts one height of the view below its place, so the bar rises from the bottom edge.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0f);

        anim.setRepeatMode(Animation.REVERSE);
        anim.setDuration(500);

        return anim;
    }

    /**
     * 底部弹出框隐藏动画
     */
    private TranslateAnimation getBottomMenuHideAni(){

        // Ends one height of the view below its place, sliding it down out of view.
        TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1.0f);

        anim.setDuration(500);

        return anim;
    }


    /**
     * 正常返回
     */
    private void finishAction() {
        // Code "0" with the zero-based curPage; REQUEST_CODE is passed as the result code, while
        // the module matches on the request code it launched with.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CODE, "0");
        intent.putExtra(EXTRA_MSG, "success");
        intent.putExtra(EXTRA_PAGE, curPage);//当前页面位置
        setResult(PdfViewerModule.REQUEST_CODE, intent);
        finish();
    }

    /**
     * 异常返回
     */
    private void finishExceptionAction(String msg) {
        // Code "1" carries page -1 instead of a reading position.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CODE, "1");
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_PAGE, -1);
        setResult(PdfViewerModule.REQUEST_CODE, intent);
        finish();
    }
}
