/*
 * Shows a spinner of sticker pack categories above a text view that lists the packs of the
 * selected category, fetched over HTTP. onCreate asks for storage permissions when they are
 * missing, sets up the app's directories and builds the layout in code. Every selection, including
 * the first one the spinner reports on start, sets the text to LOADING and queues a Retrofit call.
 * The callbacks route their text through show. Tests poll until the text is no longer LOADING.
 */
package com.bralebex.stickers.soccer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.bralebex.stickers.soccer.api.ApiClient;
import com.bralebex.stickers.soccer.api.ApiInterface;
import com.bralebex.stickers.soccer.constants.PackTypeEnum;
import com.bralebex.stickers.soccer.model.Content;
import com.bralebex.stickers.soccer.utils.FileUtils;
import com.bralebex.stickers.soccer.utils.RequestPermissionsHelper;
import com.bralebex.stickers.soccer.whatsapp.StickerPack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {
    /**
     * Package-visible so tests can wait until this exact text has been replaced.
     */
    static final String LOADING = "Loading…";
    /**
     * The base URL is read when the activity is constructed, so the server.base.url property must
     * be set before the activity is built.
     */
    private final ApiInterface api = ApiClient.create();
    Spinner spinner;
    TextView packs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request does not block, so the directories are set up without waiting for
        // the user's answer.
        if (!RequestPermissionsHelper.verifyPermissions(this)) {
            RequestPermissionsHelper.requestPermissions(this);
        }
        FileUtils.initializeDirectories(this);
        spinner = new Spinner(this);
        // Spinner positions equal PackTypeEnum ordinals, which onItemSelected relies on when it
        // indexes values() by position.
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, PackTypeEnum.values()));
        spinner.setOnItemSelectedListener(this);
        packs = new TextView(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(spinner);
        layout.addView(packs);
        setContentView(layout);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        packs.setText(LOADING);
        ApiClient.getPacks(api, PackTypeEnum.values()[position]).enqueue(new Callback<Content>() {
            @Override
            public void onResponse(Call<Content> call, Response<Content> response) {
                Content content = response.body();
                // Retrofit gives a null body for a non-2xx reply, so a 404 shows "Error 404".
                if (content == null) {
                    show("Error " + response.code());
                    return;
                }
                StringBuilder list = new StringBuilder();
                // A reply without sticker_packs leaves the text empty; otherwise every pack ends
                // with a newline, e.g. "Stars - Ann\nKits - Bob\n".
                if (content.getStickerPackList() != null) {
                    for (StickerPack pack : content.getStickerPackList()) {
                        list.append(pack.getName()).append(" - ").append(pack.getPublisher()).append('\n');
                    }
                }
                show(list.toString());
            }

            @Override
            public void onFailure(Call<Content> call, Throwable t) {
                // Covers failures with no HTTP reply, such as a refused connection.
                show("Error: " + t.getMessage());
            }
        });
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** Retrofit may call back off the UI thread, where views must not change. */
    private void show(String text) {
        runOnUiThread(() -> packs.setText(text));
    }
}
