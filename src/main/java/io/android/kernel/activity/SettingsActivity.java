package io.android.kernel.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.kernel.R;
import com.android.kernel.common.FileUtils;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import io.android.kernel.SuperJNI;
import io.android.kernel.UserPost;
import io.android.kernel.entity.UseData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.leefeng.promptlibrary.PromptDialog;

import org.exploit.depth.activity.DepthActivity;

public class SettingsActivity extends DepthActivity {
    String GameText = "Please select game version";
    boolean isHideGameServer = false;
    static boolean HideVideo;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TextView Game_Server = findViewById(R.id.Game_Server);
        TextView ConfigUploadText = findViewById(R.id.ConfigUploadText);
        CheckBox DeBug = findViewById(R.id.DeBug);
        LinearLayout DEBUG_MODE = findViewById(R.id.DEBUG_MODE);
        if(isHideGameServer){
            // When true, the game version selection is hidden
            findViewById(R.id.Game_ServerTips).setVisibility(View.GONE);
            findViewById(R.id.Game_Global).setVisibility(View.GONE);
            findViewById(R.id.Game_Korea).setVisibility(View.GONE);
            findViewById(R.id.Game_Rekoo).setVisibility(View.GONE);
            findViewById(R.id.Game_Vng).setVisibility(View.GONE);
            findViewById(R.id.Game_India).setVisibility(View.GONE);
        }
        if(UseData.getServerDEBUG().equals("true")) {
            DEBUG_MODE.setVisibility(View.VISIBLE);
            DeBug.setChecked(UseData.getDEBUG());
            DeBug.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    UseData.setDEBUG(isChecked);
                    getSharedPreferences("user_info", MODE_PRIVATE).edit().putBoolean("DeBug_Mode", isChecked).apply();
                } else {
                    UseData.setDEBUG(isChecked);
                    getSharedPreferences("user_info", MODE_PRIVATE).edit().putBoolean("DeBug_Mode", isChecked).apply();
                    FileUtils.DeleteFile(that.getFilesDir().toString(),"/CF");
                }
            });
        }else{
            DEBUG_MODE.setVisibility(View.GONE);
        }
        CheckBox HideESP = findViewById(R.id.HideESP);
        HideESP.setChecked(UseData.getHideESP());
        HideESP.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                UseData.setHideESP(isChecked);
                getSharedPreferences("user_info", MODE_PRIVATE).edit().putBoolean("HideVideo", isChecked).apply();
            } else {
                UseData.setHideESP(isChecked);
                getSharedPreferences("user_info", MODE_PRIVATE).edit().putBoolean("HideVideo", isChecked).apply();
            }
        });
        if(getSharedPreferences("user_info",MODE_PRIVATE).getString("GameText","").isEmpty()) {
            Game_Server.setText("Game：" + GameText);
        }else{
            Game_Server.setText("Game：" + getSharedPreferences("user_info",MODE_PRIVATE).getString("GameText",""));
        }
        switch (UseData.getGameServer()){
            case 1:
                GameText = "com.tencent.ig";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Global).setBackgroundColor(Color.parseColor("#888888"));
                break;
            case 2:
                GameText = "com.pubg.krmobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Korea).setBackgroundColor(Color.parseColor("#888888"));
                break;
            case 3:
                GameText = "com.rekoo.pubgm";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.parseColor("#888888"));
                break;
            case 4:
                GameText = "com.vng.pubgmobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_Vng).setBackgroundColor(Color.parseColor("#888888"));
                break;
            case 5:
                GameText = "com.pubg.imobile";
                Game_Server.setText("Game：" + GameText);
                findViewById(R.id.Game_India).setBackgroundColor(Color.parseColor("#888888"));
                break;
        }
        findViewById(R.id.Game_Global).setOnClickListener(v -> {
            UseData.setGameServer(1);
            GameText = "com.tencent.ig";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("GameServer",UseData.getGameServer()).apply();
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putString("GameText",GameText).apply();
            findViewById(R.id.Game_Global).setBackgroundColor(Color.parseColor("#888888"));
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Korea).setOnClickListener(v -> {
            UseData.setGameServer(2);
            GameText = "com.pubg.krmobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("GameServer",UseData.getGameServer()).apply();
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putString("GameText",GameText).apply();
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.parseColor("#888888"));
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Rekoo).setOnClickListener(v -> {
            UseData.setGameServer(3);
            GameText = "com.rekoo.pubgm";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("GameServer",UseData.getGameServer()).apply();
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putString("GameText",GameText).apply();
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.parseColor("#888888"));
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_Vng).setOnClickListener(v -> {
            UseData.setGameServer(4);
            GameText = "com.vng.pubgmobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("GameServer",UseData.getGameServer()).apply();
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putString("GameText",GameText).apply();
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.parseColor("#888888"));
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_India).setBackgroundColor(Color.TRANSPARENT);
        });
        findViewById(R.id.Game_India).setOnClickListener(v -> {
            UseData.setGameServer(5);
            GameText = "com.pubg.imobile";
            Game_Server.setText("Game：" + GameText);
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("GameServer",UseData.getGameServer()).apply();
            getSharedPreferences("user_info",MODE_PRIVATE).edit().putString("GameText",GameText).apply();
            findViewById(R.id.Game_India).setBackgroundColor(Color.parseColor("#888888"));
            findViewById(R.id.Game_Global).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Korea).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Rekoo).setBackgroundColor(Color.TRANSPARENT);
            findViewById(R.id.Game_Vng).setBackgroundColor(Color.TRANSPARENT);
        });
        if(UseData.getDEBUG() && UseData.getServerDEBUG().equals("true") && FileUtils.isFileExists(getFilesDir().toString() + "/", "log.txt")) {
            ConfigUploadText.setText(getString(R.string.UploadLog));
        }else {
            ConfigUploadText.setText(getString(R.string.UploadConfig));
        }
        findViewById(R.id.ConfigUpload).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            if(UseData.getDEBUG() && UseData.getServerDEBUG().equals("true") && FileUtils.isFileExists(getFilesDir().toString() + "/", "log.txt")){
                UserPost.postUserPrivateData(that,getFilesDir().toString() + "/","log.txt","Log_Info",getString(R.string.UploadLogTips),getString(R.string.UploadLogErrorTips));
                FileUtils.DeleteFile(getFilesDir().toString() + "/","log.txt");
            }else {
                Log.e("ConfigUpload",getFilesDir().toString() + "/");
                ExecutorService fixedThreadPool = Executors.newFixedThreadPool(2);
                fixedThreadPool.execute(() -> {
                    UserPost.postUserPrivateData(that, getFilesDir().getParentFile().toString() + "/", "Config.txt", "MenuConfig", getString(R.string.UploadConfigTips), getString(R.string.UploadConfigErrorTips));
                });
                fixedThreadPool.execute(() -> {
                    UserPost.postUserPrivateData(that, "/data/local/tmp/", "recoil_data_kcgl.ini", "Recoil_config", getString(R.string.UploadConfigTips), getString(R.string.UploadConfigErrorTips));
                });
                fixedThreadPool.shutdown();
            }
            promptDialog.dismiss();
        });
        findViewById(R.id.ConfigLoad).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            new Thread(() -> {
                new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                String expire = SuperJNI.isExpire();
                if (expire.startsWith("{")){
                    System.out.print(expire);
                    JSONObject jsonObject = JSON.parseObject(expire).getJSONObject("userInfo").getJSONObject("private_data");
                    String Config = jsonObject.getString("MenuConfig");
                    String Recoil = jsonObject.getString("Recoil_config");
                    FileUtils.writeFileR(Config,getFilesDir().getParentFile().toString() + "/","Config.txt",true);
                    FileUtils.writeFileR(Recoil,"/data/local/tmp/","recoil_data_kcgl.ini",true);
                    new Handler(Looper.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run() {
                            Toast.makeText(that, that.getString(R.string.DownloadConfigTips), Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);
                        builder.setTitle(that.getString(R.string.Tips));//Set the name of the pop-up box
                        builder.setMessage(expire);//Set the text information of the pop-up box
                        builder.setCancelable(false);//Set the pop-up box to be not cancelable
                        builder.setPositiveButton(that.getString(R.string.OKAY), (dialogInterface, i) -> {
                            // Confirm button
                            dialogInterface.dismiss();
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        alertDialog.show();
                    });
                }
            }).start();
        });
        findViewById(R.id.DeleteConfig).setOnClickListener(v -> {
            PromptDialog promptDialog = new PromptDialog(that);
            promptDialog.showLoading(that.getString(R.string.Wait));
            new Thread(() -> {
                new Handler(Looper.getMainLooper()).post(promptDialog::dismiss);
                String deletedPath = FileUtils.deleteFile("/data/data/" + that.getPackageName() + "/","Config.txt");
                if (deletedPath != null){
                    new Handler(Looper.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run() {
                            Toast.makeText(that,that.getString(R.string.DeleteConfigTips),Toast.LENGTH_SHORT).show();
                        }
                    });
                }else{
                    new Handler(Looper.getMainLooper()).post(() -> {
                        AlertDialog.Builder builder = new AlertDialog.Builder(that, 6);
                        builder.setTitle(that.getString(R.string.Tips));//Set the name of the pop-up box
                        builder.setMessage(that.getString(R.string.DeleteConfigErrorTips));//Set the text information of the pop-up box
                        builder.setCancelable(false);//Set the pop-up box to be not cancelable
                        builder.setPositiveButton(that.getString(R.string.OKAY), (dialogInterface, i) -> {
                            // Confirm button
                            dialogInterface.dismiss();
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                        alertDialog.show();
                    });
                }
            }).start();
        });
        if (getSharedPreferences("user_info",MODE_PRIVATE).getInt("UserTutorialSetting",0) == 0) {
            TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.Game_ServerText), getString(R.string.Game_ServerTextTips), getString(R.string.Game_ServerTextMes))
                    .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue)) // Specify a color for the outer circle
                    .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white)) // Specify a color for the target circle
                    .textColorInt(ContextCompat.getColor(that, R.color.text_white)) // Specify the color of the text
                    .cancelable(false), new TapTargetView.Listener() {
                @Override
                public void onTargetClick(TapTargetView view) {
                    super.onTargetClick(view);
                    TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.ConfigUploadText), getString(R.string.ConfigUploadTextTips), getString(R.string.ConfigUploadTextMes))
                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue)) // Specify a color for the outer circle
                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white)) // Specify a color for the target circle
                            .textColorInt(ContextCompat.getColor(that, R.color.text_white)) // Specify the color of the text
                            .cancelable(false), new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.ConfigLoadText), getString(R.string.ConfigLoadTextTips), getString(R.string.ConfigLoadTextMes))
                                    .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue)) // Specify a color for the outer circle
                                    .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white)) // Specify a color for the target circle
                                    .textColorInt(ContextCompat.getColor(that, R.color.text_white)) // Specify the color of the text
                                    .cancelable(false), new TapTargetView.Listener() {
                                @Override
                                public void onTargetClick(TapTargetView view) {
                                    super.onTargetClick(view);
                                    TapTargetView.showFor(that, TapTarget.forView(findViewById(R.id.DeleteConfigText), getString(R.string.DeleteConfigTextTips), getString(R.string.DeleteConfigTextMes))
                                            .outerCircleColorInt(ContextCompat.getColor(that, R.color.outer_circle_blue)) // Specify a color for the outer circle
                                            .targetCircleColorInt(ContextCompat.getColor(that, R.color.target_circle_white)) // Specify a color for the target circle
                                            .textColorInt(ContextCompat.getColor(that, R.color.text_white)) // Specify the color of the text
                                            .cancelable(false), new TapTargetView.Listener() {
                                        @Override
                                        public void onTargetClick(TapTargetView view) {
                                            super.onTargetClick(view);
                                            getSharedPreferences("user_info",MODE_PRIVATE).edit().putInt("UserTutorialSetting",1).apply();
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
