/*
 * Shows one of three lists parsed from a JSON intent extra, picked by the type extra: "taotie" and
 * "dingji" item lists whose rows open CityFunctionDetailActivity with the row's object ID, or a
 * "music" playlist played through a MusicPlayer. loadData checks connectivity first and otherwise
 * shows a no-network panel whose tap calls loadData again. In music mode, selectPosition holds the
 * current track; the play and next buttons, row taps and track completion all go through
 * playCurMusic and playNextMusic. The seek bar and the play and next buttons are wired only in
 * music mode, after the player exists, and onDestroy stops that player.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.adapter.CityDingjiRVAdapter;
import cymerel.com.viewworldmvc.adapter.CityFunctionMusicRVAdapter;
import cymerel.com.viewworldmvc.adapter.CityTaoTieRVAdapter;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.city.CityDingjiBean;
import cymerel.com.viewworldmvc.bean.city.CityLocalityMusicBean;
import cymerel.com.viewworldmvc.bean.city.CityTaoTieBean;
import cymerel.com.viewworldmvc.music.MusicPlayer;
import cymerel.com.viewworldmvc.util.GlideImgUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.view.CircleImageView;
import cymerel.com.viewworldmvc.view.RVDecoration;

public class CityFunctionActivity extends BaseActivity {

    @BindView(R.id.iv_no_message)
    ImageView ivNoMessage;
    @BindView(R.id.tv_no_message)
    TextView tvNoMessage;
    @BindView(R.id.ll_no_message)
    LinearLayout llNoMessage;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.line_toolbar)
    ImageView lineToolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.iv_pic_music_city_function)
    ImageView ivPicMusic;
    @BindView(R.id.iv_bg_music_city_function)
    ImageView ivBgMusic;
    @BindView(R.id.ci_singer_music_city_function)
    CircleImageView ciSingerMusic;
    @BindView(R.id.tv_name_music_city_function)
    TextView tvNameMusic;
    @BindView(R.id.tv_singer_music_city_function)
    TextView tvSingerMusic;
    @BindView(R.id.iv_play_music_city_function)
    ImageView ivPlayMusic;
    @BindView(R.id.iv_next_music_city_function)
    ImageView ivNextMusic;
    @BindView(R.id.seekBar_music_city_function)
    SeekBar seekBarMusic;
    @BindView(R.id.rv_music_city_function)
    RecyclerView rvMusic;
    @BindView(R.id.rv_city_function)
    RecyclerView rvCityFunction;
    @BindView(R.id.ll_city_function)
    LinearLayout llCityFunction;
    @BindView(R.id.ll_music_city_function)
    LinearLayout llMusic;
    private MusicPlayer player;
    /**
     * Index into musicBeanLists of the track last chosen; -1 means nothing chosen yet, and the
     * play and next buttons do nothing until a row is tapped.
     */
    private int selectPosition = -1;
    private CityFunctionMusicRVAdapter rvAdapter;
    private List<CityLocalityMusicBean> musicBeanLists;
    /**
     * Maps the bar position to a playback time in milliseconds and seeks only when the finger
     * lifts, so dragging does not seek on every step.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Scales the bar value to the track length, e.g. max 100, duration 200000 ms, progress
            // 25 gives 25 * 200000 / 100 = 50000 ms.
            this.progress = progress * player.mediaPlayer.getDuration() / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.mediaPlayer.seekTo(progress);
        }
    };
    /**
     * One listener shared by the play button, the next button and the no-network panel; the view
     * ID picks the action.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_play_music_city_function:
                    if (selectPosition != -1) {
                        // Toggles playback; playMusic and pauseMusic also swap the button image.
                        if (player.mediaPlayer.isPlaying()) {
                            pauseMusic();
                        } else {
                            playMusic();
                        }
                    }
                    break;
                case R.id.iv_next_music_city_function:
                    if (selectPosition != -1) {
                        playNextMusic(selectPosition);
                    }
                    break;

                case R.id.ll_no_message:
                    // Retry from the no-network panel; loadData re-checks the network and restores
                    // the list panel first.
                    loadData();
                    break;

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_city_function;
    }

    /**
     * Resets the panels at the start so a retry that succeeds hides the error view again.
     */
    @Override
    public void loadData() {
        llCityFunction.setVisibility(View.VISIBLE);
        llNoMessage.setVisibility(View.GONE);
        if (NetWorkConnectionUtil.isNetworkAvailable(this)) {
            // The type extra must be set: a missing extra makes getStringExtra return null and
            // equals throws; an unknown type leaves the screen empty.
            if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("taotie")) {
                jsonTaoTieData(getIntent().getStringExtra(getString(R.string.intent_data)));
            } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("dingji")) {
                jsonDingJiData(getIntent().getStringExtra(getString(R.string.intent_data)));
            } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("music")) {
                jsonMusicData(getIntent().getStringExtra(getString(R.string.intent_data)));
            }
        } else {
            // No network: shows a toast, swaps the list for the error panel, and makes the panel
            // tappable to retry.
            ToastUtil.showShort(this, getString(R.string.toast_noNetwork));
            llCityFunction.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
            tvTitle.setText(getString(R.string.text_error));
            tvNoMessage.setText(getString(R.string.text_noNetWork));
            ivNoMessage.setImageResource(R.drawable.no_network);
            llNoMessage.setOnClickListener(listener);
        }
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        initToolbar();
    }

    /**
     * The built-in title is hidden because tvTitle shows the title instead; the back arrow closes
     * this screen.
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        lineToolbar.setVisibility(View.GONE);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPlayer() {
        seekBarMusic.setOnSeekBarChangeListener(seekBarListener);
        ivPlayMusic.setOnClickListener(listener);
        ivNextMusic.setOnClickListener(listener);
    }

    /**
     * Parses a JSON array into a LinkedList via a TypeToken, copies it into an ArrayList for the
     * adapter, then wires row taps to the detail screen.
     */
    private void jsonTaoTieData(final String taotieStr) {
        List<CityTaoTieBean> taoTieBeanLists = new ArrayList<>();
        taoTieBeanLists.clear();
        tvTitle.setText("饕餮盛宴");
        LinkedList<CityTaoTieBean> taoTieBeenLink = new Gson().fromJson(taotieStr,
                new TypeToken<LinkedList<CityTaoTieBean>>() {
                }.getType());
        Iterator<CityTaoTieBean> iterator = taoTieBeenLink.iterator();
        while (iterator.hasNext()) {
            CityTaoTieBean taoTieBean = iterator.next();
            taoTieBeanLists.add(taoTieBean);
        }
        final CityTaoTieRVAdapter rvAdapter = new CityTaoTieRVAdapter(this, taoTieBeanLists);
        rvCityFunction.setLayoutManager(new LinearLayoutManager(this));
        rvCityFunction.setAdapter(rvAdapter);
        // Final alias so the anonymous click listener can read the list.
        final List<CityTaoTieBean> finalTaoTieBeans = taoTieBeanLists;
        rvAdapter.setOnItemClickListener(new CityTaoTieRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A row with an empty object ID has no detail to open, so only a toast is shown.
                if (finalTaoTieBeans.get(position).getObjectID().equals("")) {
                    ToastUtil.showShort(CityFunctionActivity.this, getString(R.string.toast_noData));
                } else {
                    // Sends the object ID plus the same type string, so the detail screen knows
                    // which kind of entry to load.
                    Intent taotieIntent = new Intent(CityFunctionActivity.this, CityFunctionDetailActivity.class);
                    taotieIntent.putExtra(getString(R.string.intent_objectId), finalTaoTieBeans.get(position).getObjectID());
                    taotieIntent.putExtra(getString(R.string.intent_type), "taotie");
                    startActivity(taotieIntent);
                }
            }
        });
    }

    /**
     * Same flow as jsonTaoTieData but with the dingji bean and adapter types and the "dingji" type
     * string.
     */
    private void jsonDingJiData(final String dingjiStr) {
        List<CityDingjiBean> dingjiBeanLists = new ArrayList<>();
        dingjiBeanLists.clear();
        tvTitle.setText("顶级体验");
        LinkedList<CityDingjiBean> cityDingjiBeenLink = new Gson().fromJson(dingjiStr,
                new TypeToken<LinkedList<CityDingjiBean>>() {
                }.getType());
        Iterator<CityDingjiBean> iterator = cityDingjiBeenLink.iterator();
        while (iterator.hasNext()) {
            CityDingjiBean dingjiBean = iterator.next();
            dingjiBeanLists.add(dingjiBean);
        }
        final CityDingjiRVAdapter rvAdapter = new CityDingjiRVAdapter(dingjiBeanLists, this);
        rvCityFunction.setLayoutManager(new LinearLayoutManager(this));
        rvCityFunction.setAdapter(rvAdapter);
        final List<CityDingjiBean> finalDingjiBeans = dingjiBeanLists;
        rvAdapter.setOnItemClickListener(new CityDingjiRVAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (finalDingjiBeans.get(position).getObjectID().equals("")) {

                    ToastUtil.showShort(CityFunctionActivity.this, getString(R.string.toast_noData));
                } else {
                    Intent dingjiIntent = new Intent(CityFunctionActivity.this, CityFunctionDetailActivity.class);
                    dingjiIntent.putExtra(getString(R.string.intent_objectId), finalDingjiBeans.get(position).getObjectID());
                    dingjiIntent.putExtra(getString(R.string.intent_type), "dingji");
                    startActivity(dingjiIntent);
                }
            }
        });
    }

    /**
     * Switches the screen to the music panel, creates the player before initPlayer so the
     * listeners find a non-null player, then fills the playlist from the JSON extra.
     */
    private void jsonMusicData(String musicStr) {
        llMusic.setVisibility(View.VISIBLE);
        rvCityFunction.setVisibility(View.GONE);
        player = new MusicPlayer(seekBarMusic);
        // Registers auto-advance: each finished track starts the next one.
        player.mediaPlayer.setOnCompletionListener(onCompletionListener);
        musicBeanLists = new ArrayList<>();
        musicBeanLists.clear();
        initPlayer();
        tvTitle.setText("本地音乐");
        ciSingerMusic.setImageResource(R.drawable.music_default_pic);
        // Header and background images come from separate intent extras, not from the JSON list.
        GlideImgUtil.loadImgProcess(this, getIntent().getStringExtra(getString(R.string.intent_musicPic)), ivPicMusic);
        GlideImgUtil.loadImgProcess(this, getIntent().getStringExtra(getString(R.string.intent_musicBG)), ivBgMusic);
        LinkedList<CityLocalityMusicBean> musicBeenLink = new Gson().fromJson(musicStr,
                new TypeToken<LinkedList<CityLocalityMusicBean>>() {
                }.getType());
        Iterator<CityLocalityMusicBean> iterator = musicBeenLink.iterator();
        while (iterator.hasNext()) {
            CityLocalityMusicBean musicBean = iterator.next();
            musicBeanLists.add(musicBean);
        }
        rvAdapter = new CityFunctionMusicRVAdapter(musicBeanLists, this);
        rvMusic.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider decoration; it is added on each call, so repeated calls stack
        // decorations.
        rvMusic.addItemDecoration(new RVDecoration(this, 1));
        rvMusic.setAdapter(rvAdapter);
        rvAdapter.setOnItemMusicClickListener(new CityFunctionMusicRVAdapter.OnItemMusicClickListener() {
            @Override
            public void onClick(int position) {
                playCurMusic(position);
            }
        });
    }

    /**
     * Resumes the current track and shows the playing image on the button.
     */
    private void playMusic() {
        ivPlayMusic.setImageResource(R.drawable.play_music_city_function);
        player.play();
    }

    /**
     * Pauses the track and shows the paused image on the button.
     */
    private void pauseMusic() {
        ivPlayMusic.setImageResource(R.drawable.pause_music_city_function);
        player.pause();
    }

    /**
     * Makes position the current track: records it, starts its URL if not empty, then refreshes
     * the header and list highlight whether or not the URL was empty.
     */
    private void playCurMusic(int position) {
        // Set even when the URL is empty, so next still steps on from this slot.
        selectPosition = position;
        if (musicBeanLists.get(position).getMusicUrl().equals("")) {
            ToastUtil.showShort(this, getString(R.string.toast_noData));
        } else {
            ivPlayMusic.setImageResource(R.drawable.play_music_city_function);
            final String cityMusic = musicBeanLists.get(position).getMusicUrl();
            // playMusicUrl runs on a new thread, so this method returns before playback starts.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    player.playMusicUrl(cityMusic);
                }
            }).start();
        }
        // Header refresh runs on the UI thread after the playback thread is started.
        Glide.with(this).load(musicBeanLists.get(position).getPicUrl()).into(ciSingerMusic);
        tvNameMusic.setText(musicBeanLists.get(position).getName());
        tvSingerMusic.setText(musicBeanLists.get(position).getSinger());
        rvMusic.smoothScrollToPosition(position);
        // Marks the row to highlight, then rebinds every row so the old highlight clears.
        rvAdapter.setTextColorChange(position);
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps at the end: with 5 tracks, position 4 goes to 0 and position 2 goes to 3.
     */
    private void playNextMusic(int position) {
        if (position == musicBeanLists.size() - 1) {
            position = 0;
        } else {
            position++;
        }
        selectPosition = position;
        playCurMusic(position);
    }

    /**
     * Fires at each track end and advances from selectPosition, so the playlist loops until the
     * screen closes.
     */
    private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            playNextMusic(selectPosition);
        }
    };

    /**
     * player is only created in music mode, hence the null check; it is stopped and dropped so no
     * sound outlives the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player = null;
        }
    }
}
