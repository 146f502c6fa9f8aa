/*
 * Logs into a Stalker-style portal by sending a do_auth request built from the "url" extra and the
 * entered credentials. Headers come from the "headers" extra as JSON, parsed by Gson into OkHttp
 * Headers. The request runs asynchronously, and the activity finishes when the reply parses to a
 * SelectableItem whose selected flag is true. Any other outcome shows an error text, posted to the
 * UI thread because OkHttp callbacks run off it.
 */
package com.telvovia.stbemu.activities;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.telvovia.stbemu.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import unnamed.ActivityStalkerLoginBinding;
import unnamed.BaseActivity;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Headers;
import timber.log.Timber;
import okhttp3.Callback;
import unnamed.SelectableItem;

public class StalkerLoginActivity extends BaseActivity {

    private ActivityStalkerLoginBinding binding;

    /**
     * Parses both the header JSON from the intent and the login reply.
     */
    Gson jsonParser;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stalker_login);
        setFinishOnTouchOutside(false);
        binding.buttonLogin.setOnClickListener(v -> onLoginClicked(v));
        binding.buttonClose.setOnClickListener(v -> onCloseClicked(v));
        binding.checkboxShowPassword.setOnClickListener(v -> onTogglePasswordClicked(v));

        jsonParser = new GsonBuilder().create();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void onTogglePasswordClicked(View view) {

        // Input types combine a text class with a password variation; only the variation changes,
        // which decides whether the characters are masked.
        binding.editPassword.setInputType(binding.checkboxShowPassword.isChecked()
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Callable from OkHttp's callback thread because the text is set through runOnUiThread.
     */
    private void postError(String error) {
        runOnUiThread(() -> showError(error));
    }

    private void showError(String error) {
        binding.textError.setText(error);
    }

    private static String encodeQueryParam(String value) {
        try {
            // Every Java platform must support UTF-8, so the raw-value fallback exists only to
            // satisfy the checked exception.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void onLoginClicked(View view) {
        // Clears the previous error before a new attempt.
        postError("");

        String login = binding.editLogin.getText().toString();
        String password = binding.editPassword.getText().toString();

        OkHttpClient client = new OkHttpClient.Builder().build();
        URL baseURL = null;

        try {
            baseURL = new URL(getIntent().getStringExtra("url"));
        } catch (MalformedURLException e) {
            Timber.d(e);
        }

        if (baseURL == null) {
            postError("Cannot parse server's URL");
            return;
        }
        // Only protocol, host, port and path of the base URL are kept, so any query or fragment it
        // had is dropped. A URL without an explicit port has getPort() of -1, so the protocol
        // default is used, for example 80 for http.
        String url = String.format("%1$s://%2$s:%3$d%4$s?type=stb&action=do_auth&login=%5$s&password=%6$s&JsHttpRequest=1-xml&",
                baseURL.getProtocol(),
                baseURL.getHost(),
                baseURL.getPort() > 0 ? baseURL.getPort() : baseURL.getDefaultPort(),
                baseURL.getPath(),
                encodeQueryParam(login),
                encodeQueryParam(password));

        String headers = getIntent().getStringExtra("headers");

        Call call = client.newCall(
                new Request.Builder()
                        .url(url)
                        .headers(jsonParser.fromJson(headers, Headers.class))
                        .build());

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                postError("Cannot get response from the server");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply body is parsed as a SelectableItem; a null or unselected result counts
                // as a failed login.
                SelectableItem selectableItem = jsonParser.fromJson(response.body().string(), SelectableItem.class);
                if (selectableItem != null && selectableItem.selected) {
                    finish();
                } else {
                    postError("Login error");
                }
            }
        });
    }
}
