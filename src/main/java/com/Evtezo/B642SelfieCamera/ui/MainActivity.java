package com.Evtezo.B642SelfieCamera.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.Evtezo.B642SelfieCamera.R;
import com.Evtezo.B642SelfieCamera.baseclass.BaseActivity;
import com.Evtezo.B642SelfieCamera.model.SaveSerializableFile;
import com.Evtezo.B642SelfieCamera.utility.ImageUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * {@link MainActivity} hosts the camera screen and the result screen.
 */
public class MainActivity extends BaseActivity {
    private static final int REQUEST_PERMISSION = 1;
    private static final int REQUEST_PICK = 2;
    static final String PATHS = "PATHS";
    static final String LAYOUT_ID = "LAYOUT_ID";
    private boolean menuDone;
    private String pendingAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new CameraFrag()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.done, Menu.NONE, R.string.done).setVisible(menuDone)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    public void showMenuDone(boolean show) {
        menuDone = show;
        supportInvalidateOptionsMenu();
    }

    public void showAdView(boolean show) {
        findViewById(R.id.adView).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for the storage permission when it is missing, then goes on with the action: "EDIT"
     * lets the user pick a picture from the gallery.
     */
    public void checkPermission(String action) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            pendingAction = action;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else if ("EDIT".equals(action)) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermission(pendingAction);
        } else {
            Toast.makeText(this, R.string.permission_refused, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
            // The picked picture is copied into the app's folder, then shown in the one-picture layout.
            try (InputStream inputStream = getContentResolver().openInputStream(data.getData())) {
                ImageUtility imageUtility = ImageUtility.getInstance();
                ArrayList<String> paths = new ArrayList<>();
                paths.add(imageUtility.saveBitmapToPath(BitmapFactory.decodeStream(inputStream),
                        imageUtility.getOutputMediaFile(null, ".Temp", ".jpg").getPath()));
                goToMainFrag(paths, SaveSerializableFile.getInstance().getFrameList(this)
                        .categories.get(0).layoutDefinitions.get(0).layoutID);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the pictures at paths in the layout with layoutID; back returns to the camera.
     */
    public void goToMainFrag(ArrayList<String> paths, int layoutID) {
        Bundle args = new Bundle();
        args.putStringArrayList(PATHS, new ArrayList<>(paths));
        args.putInt(LAYOUT_ID, layoutID);
        MainFrag mainFrag = new MainFrag();
        mainFrag.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mainFrag)
                .addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof CameraFrag) {
            ((CameraFrag) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
