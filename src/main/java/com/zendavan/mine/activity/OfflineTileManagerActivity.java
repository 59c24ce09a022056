/*
 * Lists the offline map tile downloads stored in OfflineTileStore and lets the user add, rename,
 * delete, pause, resume and preview them. initView sets up the title bar, builds the list adapter,
 * fills it through loadData and then registers with EventBus. A tap on a row opens a
 * TaskPopupWindow whose actions change the tapped task in the store and then call loadData again.
 * Download control happens only through EventBus strings ("10011", "10012") and status codes kept
 * in the store, and a "10010" event from elsewhere triggers a reload. Adding by track is a
 * two-step flow: a track-picking screen is started for a result, and onActivityResult forwards the
 * chosen id to TrackAreaActivity.
 */
package com.zendavan.mine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zendavan.commonlib.adapters.CommonRvAdapter;
import com.zendavan.commonlib.adapters.CommonViewHolder;
import com.zendavan.commonlib.base.BaseActivity;
import com.zendavan.commonlib.decoration.RecycleViewDivider;
import com.zendavan.commonlib.mvp.BasePresenter;
import com.zendavan.commonlib.views.CustomTitleBar;
import com.zendavan.commonlib.views.InformationDialog;
import com.zendavan.commonlib.views.InputDialog;
import com.zendavan.mine.R;
import com.zendavan.mine.R2;
import com.zendavan.mine.views.DownloadTypePopupWindow;
import com.zendavan.mine.views.TaskPopupWindow;

import app.listener.OnItemClickListener;
import app.sync.model.OfflineTile;
import app.helper.GeoUtils;
import app.helper.MediaStoreFiles;
import app.helper.StringUtils;
import app.database.OfflineTileStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

//离线瓦片下载管理页面
public class OfflineTileManagerActivity extends BaseActivity {

    @BindView(R2.id.titleBar)
    public CustomTitleBar titleBar;
    @BindView(R2.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R2.id.rv_offline_tile)
    public RecyclerView rvOfflineTile;

    /**
     * Holds the rows last loaded by loadData; item-click actions read tasks back from it by
     * position.
     */
    private CommonRvAdapter<OfflineTile> adapter;
    /**
     * Created on the first tap of the add menu and reused on later taps, so its listener is
     * attached only once.
     */
    private DownloadTypePopupWindow downloadTypePopupWindow;
    /**
     * Request code that lets onActivityResult recognise the result of the track-picking screen
     * started in onTrackDownload.
     */
    private final int requestCodeTrackArea = 10056;

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_tile_manager;
    }

    @Override
    public void initView() {
        super.initView();
        titleBar.setTitle("下载管理");
        titleBar.setOnBackClickListener(new CustomTitleBar.OnBackClickListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        titleBar.addClickableTextMenu("添加", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadTypePopupWindow == null) {
                    downloadTypePopupWindow = new DownloadTypePopupWindow(OfflineTileManagerActivity.this);
                    downloadTypePopupWindow.setPopupGravity(Gravity.BOTTOM);
                    downloadTypePopupWindow.setOnTypeClickListener(new DownloadTypePopupWindow.DownloadTypeListener() {
                        @Override
                        public void onAreaDownload() {
                            Intent intent = new Intent(OfflineTileManagerActivity.this, SelectAreaActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onTrackDownload() {
                            // LogisticsCenter.completion resolves the route path into its
                            // destination class, which lets a plain Intent be built and started
                            // for a result instead of navigating through the router.
                            Postcard postcard = ARouter.getInstance().build("/track/TrackSearchActivity");
                            LogisticsCenter.completion(postcard);

                            Intent intent = new Intent(OfflineTileManagerActivity.this, postcard.getDestination());
                            // The picked track comes back under requestCodeTrackArea and is
                            // handled in onActivityResult.
                            intent.putExtra("isSelect",true);
                            startActivityForResult(intent, requestCodeTrackArea);
                        }
                    });
                }

                downloadTypePopupWindow.showPopupWindow();
            }
        });

        // Must run before loadData, because loadData calls adapter.setData and would fail on a
        // null adapter.
        setupRecyclerView();
        loadData();

        // Paired with the unregister in onDestroy; only the "10010" string has an effect in
        // eventBus.
        EventBus.getDefault().register(this);
    }

    private void setupRecyclerView() {
        adapter = new CommonRvAdapter<OfflineTile>(R.layout.item_task) {
            @Override
            public void convert(CommonViewHolder holder, final OfflineTile task, int position) {
                holder.setText(R.id.tv_name, task.getName());
                String name = "";
                // zoomMax 9, 10 and 11 each get their own label; every other value, including
                // values below 9, falls into the last label.
                if (task.getZoomMax() == 9) {
                    name = "粗略";
                } else if (task.getZoomMax() == 10) {
                    name = "一般";
                } else if (task.getZoomMax() == 11) {
                    name = "精细";
                } else {
                    name = "超清";
                }
                // Only downType 2 adds the range part. rangeZone 1 to 7 map to distances, and any
                // other value leaves the distance empty; for example rangeZone 4 with zoomMax 10
                // shows "1KM" followed by the second zoom label.
                if (task.getDownType() == 2) {
                    String distance = "";
                    if (task.getRangeZone() == 1) {
                        distance = "100M";
                    } else if (task.getRangeZone() == 2) {
                        distance = "200M";
                    } else if (task.getRangeZone() == 3) {
                        distance = "500M";
                    } else if (task.getRangeZone() == 4) {
                        distance = "1KM";
                    } else if (task.getRangeZone() == 5) {
                        distance = "2KM";
                    } else if (task.getRangeZone() == 6) {
                        distance = "5KM";
                    } else if (task.getRangeZone() == 7) {
                        distance = "10KM";
                    }
                    holder.setText(R.id.tv_range_level, "轨迹范围：" + distance + "，地图层级：" + name);
                } else {
                    holder.setText(R.id.tv_range_level, "地图层级：" + name);
                }
                // tileType 1 to 6 choose the prefix, and any other type leaves the text view as it
                // was. The size passed to formatFileSize is tileCount * 64 / 1024 in integer
                // arithmetic, so 1000 tiles gives 64000 / 1024 = 62.
                if (task.getTileType() == 1) {
                    holder.setText(R.id.tv_type_count, "卫星混合，瓦片数：" + task.getTileCount() + "("+ GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                } else if (task.getTileType() == 2) {
                    holder.setText(R.id.tv_type_count, "卫星，瓦片数：" + task.getTileCount() + "("+GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                } else if (task.getTileType() == 3) {
                    holder.setText(R.id.tv_type_count, "城市，瓦片数：" + task.getTileCount() + "("+GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                } else if (task.getTileType() == 4) {
                    holder.setText(R.id.tv_type_count, "地形，瓦片数：" + task.getTileCount() + "("+GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                } else if (task.getTileType() == 5) {
                    holder.setText(R.id.tv_type_count, "高德卫星，瓦片数：" + task.getTileCount() + "("+GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                } else if (task.getTileType() == 6) {
                    holder.setText(R.id.tv_type_count, "高德城市，瓦片数：" + task.getTileCount() + "("+GeoUtils.formatFileSize(task.getTileCount() * 64 / 1024) + ")");
                }
                ProgressBar progressBar = (ProgressBar) holder.findView(R.id.progressBar);
                // The bar is only ever made visible here, while progress is below tileCount; a
                // finished task does not change visibility in this step.
                if (task.getProgress() < task.getTileCount()) {
                    progressBar.setMax(task.getTileCount());
                    progressBar.setProgress(task.getProgress());
                    holder.setVisible(R.id.progressBar, true);
                }
                // Runs after the progress step, so status 3 empties the label and hides the bar
                // even when progress is still below tileCount. Other status values leave the label
                // unchanged.
                if (task.getDownloadStatus() == 0) {
                    holder.setText(R.id.tv_downloadStatus, "正在下载");
                } else if (task.getDownloadStatus() == 1) {
                    holder.setText(R.id.tv_downloadStatus, "已暂停");
                } else if (task.getDownloadStatus() == 2) {
                    holder.setText(R.id.tv_downloadStatus, "等待中");
                } else if(task.getDownloadStatus() == 3){
                    holder.setText(R.id.tv_downloadStatus, "");
                    holder.setVisible(R.id.progressBar,false);
                }
            }
        };

        // A new TaskPopupWindow is built for each tap. Its actions call adapter.getItem(position)
        // again when they run, so they act on whatever task sits at that position at that moment,
        // which can change after a reload.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                TaskPopupWindow taskPopupWindow = new TaskPopupWindow(OfflineTileManagerActivity.this, adapter.getItem(position));
                taskPopupWindow.setPopupGravity(Gravity.BOTTOM);

                taskPopupWindow.setTaskListener(new TaskPopupWindow.TaskListener() {
                    @Override
                    public void onEdit() {
                        InputDialog inputDialog = new InputDialog(OfflineTileManagerActivity.this);
                        inputDialog.setTitleText("名称");
                        inputDialog.setContent(adapter.getItem(position).getName());
                        inputDialog.setInputListener(new InputDialog.OnInputDialogListener() {
                            @Override
                            public void onConfirm(String inputText) {
                                // A blank name is rejected with a toast, and the task is neither
                                // changed nor saved.
                                if (StringUtils.isEmpty(inputText)) {
                                    showToast("名称不能为空！");
                                    return;
                                }

                                OfflineTile task = adapter.getItem(position);
                                task.setName(inputText);

                                // The rename is saved through updateTileStatus, and loadData then
                                // re-reads every row so the list shows the stored name.
                                OfflineTileStore.updateTileStatus(task);

                                loadData();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });

                        inputDialog.show();
                    }

                    @Override
                    public void onDelete() {
                        InformationDialog dialog = new InformationDialog(OfflineTileManagerActivity.this);
                        dialog.setMessage("确定删除选择的地图吗？");
                        dialog.setPositiveButton("确定", new InformationDialog.OnDialogClickListener() {
                            @Override
                            public void onClick(Dialog dialog, View view) {
                                dialog.dismiss();

                                OfflineTile task = adapter.getItem(position);
                                // A task with status 0 first gets the same "10011" event that
                                // onStartStop posts for status 0, before its data is removed.
                                if (task.getDownloadStatus() == 0) {
                                    EventBus.getDefault().post("10011");
                                }
                                // The file at the task's url is removed first, then the database
                                // row, and the reload then drops the row from the list.
                                MediaStoreFiles.deleteFile(task.getUrl());
                                OfflineTileStore.deleteOfflineTile(task);
                                loadData();
                            }
                        });
                        dialog.setNegativeButton("取消", null);
                        dialog.show();
                    }

                    @Override
                    public void onStartStop() {
                        // Status changes: 0 only posts "10011" and leaves the stored status alone;
                        // 1 becomes 2, is saved and "10012" is posted; 2 goes back to 1 and is
                        // saved without an event; 3 does nothing.
                        OfflineTile task = adapter.getItem(position);
                        if (task.getDownloadStatus() == 0) {//停止下载
                            EventBus.getDefault().post("10011");
                        } else if (task.getDownloadStatus() == 1) {//开始下载
                            task.setDownloadStatus(2);
                            OfflineTileStore.updateTileStatus(task);
                            EventBus.getDefault().post("10012");
                        }else if(task.getDownloadStatus() == 2){
                            task.setDownloadStatus(1);
                            OfflineTileStore.updateTileStatus(task);
                        }
                    }

                    @Override
                    public void onPreviewMap() {
                        // The preview screen receives the name, url, zoom range and tile type of
                        // the tapped task as extras.
                        Intent intent = new Intent(OfflineTileManagerActivity.this, OfflineMapPreviewActivity.class);
                        intent.putExtra("name", adapter.getItem(position).getName());
                        intent.putExtra("url", adapter.getItem(position).getUrl());
                        intent.putExtra("min", adapter.getItem(position).getZoomMin());
                        intent.putExtra("max", adapter.getItem(position).getZoomMax());
                        intent.putExtra("type", adapter.getItem(position).getTileType());
                        startActivity(intent);
                    }
                });

                taskPopupWindow.showPopupWindow();
            }
        });
        //创建布局管理
        rvOfflineTile.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        rvOfflineTile.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, getResources().getDimensionPixelSize(R.dimen.dp_0_5), ContextCompat.getColor(this,R.color.lineColor)));
        rvOfflineTile.setAdapter(adapter);
    }

    /**
     * Both branches pass the list to the adapter, so an empty result also clears old rows; only
     * the visibility of the empty-state text differs.
     */
    private void loadData() {
        List<OfflineTile> offlineTiles = OfflineTileStore.queryAllOfflineTiles();
        if (offlineTiles.size() > 0) {
            adapter.setData(offlineTiles);
            tvNoData.setVisibility(View.GONE);
        } else {
            adapter.setData(offlineTiles);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivered on the main thread, so loadData can touch the views; any string other than "10010"
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(String str) {
        if (str.equals("10010")){
            loadData();
        }
    }

    /**
     * This page uses no presenter and returns null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries data; if the "autoincrementId" extra is missing,
        // -1 is forwarded unchanged to TrackAreaActivity.
        if (requestCode == requestCodeTrackArea && resultCode == RESULT_OK && data != null) {
            long trackId = data.getLongExtra("autoincrementId",-1);
            Intent intent = new Intent(OfflineTileManagerActivity.this, TrackAreaActivity.class);
            intent.putExtra("autoincrementId", trackId);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters so EventBus stops holding this activity and calling eventBus after it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
