/*
 * Builds a one-screen GIF browser in code: a query box with suggestions, a Search button, a
 * high-quality checkbox, a category list and a GIF list. Once the internet permission is held,
 * load checks connectivity, stores an anonymous id if none is saved, then requests trending GIFs
 * and featured categories. Typing asks for suggestions; picking one or pressing Search runs a
 * search, and tapping a category requests its path. Every request goes through call, which runs
 * the reply handler or a failure toast on the UI thread; trending, search and category replies all
 * feed showGifs.
 */
package com.pellenix.gifsearch;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.*;

import com.pellenix.gifsearch.app.*;
import com.pellenix.gifsearch.modal.Category;
import com.pellenix.gifsearch.modal.SearchResult;
import com.pellenix.gifsearch.util.*;

import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import retrofit2.*;

public class MainActivity extends Activity implements TextWatcher {

    private static final int REQUEST_INTERNET = 1;

    private final ApiInterface api = Api.getApiInterface();
    private List<Category.Tag> categories;
    private ArrayAdapter<String> categoryNames, gifs;
    private AutoCompleteTextView query;
    private CheckBox highQuality;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = new AutoCompleteTextView(this);
        query.setOnItemClickListener((parent, view, position, id) -> search());
        query.addTextChangedListener(this);
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(v -> search());
        highQuality = new CheckBox(this);
        highQuality.setText("High quality");
        // Starts from the saved preference and saves every change, so it persists; only rows built
        // by later showGifs calls use it.
        highQuality.setChecked(SharedPreferenceUtils.getHighQuality(this));
        highQuality.setOnCheckedChangeListener((v, checked) -> SharedPreferenceUtils.setHighQuality(this, checked));
        ListView categoryList = new ListView(this);
        // Rows come only from categories, so a clicked position indexes it; the '&' join needs
        // each tag's path to already hold a query string.
        categoryList.setAdapter(categoryNames = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));
        // a category's path lacks the key
        categoryList.setOnItemClickListener((parent, view, position, id) -> call(api.getViewCategory(
                categories.get(position).getPath() + "&" + Api.KEY_API_KEY + "=" + Api.getApiKey()), this::showGifs));
        ListView gifList = new ListView(this);
        gifList.setAdapter(gifs = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(query);
        layout.addView(search);
        layout.addView(highQuality);
        // Zero heights with weights 1 and 2 give categories one third and GIFs two thirds of the
        // leftover height.
        layout.addView(categoryList, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(gifList, new LinearLayout.LayoutParams(-1, 0, 2));
        setContentView(layout);

        // When requestPermission returns true loading starts now; otherwise it waits for the
        // answer in onRequestPermissionsResult.
        if (PermissionUtils.requestPermission(this, REQUEST_INTERNET, Manifest.permission.INTERNET)) {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.permissionGranted(requestCode, REQUEST_INTERNET, grantResults)) {
            load();
        } else {
            toast("Internet permission denied");
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit requests suggestions for the whole text; each reply replaces the dropdown's
     * adapter and opens it.
     */
    public void afterTextChanged(Editable s) {
        call(api.getSearchSuggest(s.toString(), Api.getApiKey(), locale(), anonId(), "20"), reply -> {
            query.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, reply.getResults()));
            query.showDropDown();
        });
    }

    /**
     * Offline stops at a toast. loadLists runs even when the id reply holds an error, so lists
     * load without a stored id.
     */
    private void load() {
        if (!NetworkUtils.isOnline(this)) {
            toast("No internet connection");
        } else if (anonId().isEmpty()) {
            call(api.getAnnonId(Api.getApiKey()), reply -> {
                if (reply.getError() != null) {
                    toast(reply.getError());
                } else {
                    SharedPreferenceUtils.setAnnonId(this, reply.getAnonymousID());
                }
                loadLists();
            });
        } else {
            loadLists();
        }
    }

    private void loadLists() {
        call(api.getTrendingGif(Api.getApiKey(), locale(), anonId(), "minimal", "all", "medium", "20", null),
                this::showGifs);
        call(api.getCategory(Api.getApiKey(), locale(), anonId(), "featured", "medium"), reply -> {
            categories = reply.getTags();
            categoryNames.clear();
            for (Category.Tag tag : categories) {
                categoryNames.add(tag.getName());
            }
        });
    }

    private void search() {
        call(api.performSearch(Api.getApiKey(), query.getText().toString(), locale(), "medium", anonId(),
                "minimal", "all", "20", null), this::showGifs);
    }

    /**
     * Rows are title, newline, then the first media map's 'gif' or 'tinygif' URL, chosen by the
     * checkbox at this moment; e.g. with it clear, 'Dog says hello' gets its tinygif URL.
     */
    private void showGifs(SearchResult reply) {
        gifs.clear();
        for (SearchResult.Gif gif : reply.getResults()) {
            gifs.add(gif.getTitle() + "\n"
                    + gif.getMedia().get(0).get(highQuality.isChecked() ? "gif" : "tinygif").getUrl());
        }
    }

    /** Sends the call and hands its reply, or its failure as a Toast, to the UI thread. */
    private <T> void call(Call<T> call, Consumer<T> onReply) {
        // Both outcomes post to the UI thread because the handlers change views; a non-2xx reply
        // still lands in onResponse, passing a null body.
        call.enqueue(new Callback<T>() {
            public void onResponse(Call<T> call, Response<T> response) {
                runOnUiThread(() -> onReply.accept(response.body()));
            }

            public void onFailure(Call<T> call, Throwable t) {
                runOnUiThread(() -> toast(t.getMessage()));
            }
        });
    }

    private String anonId() {
        return SharedPreferenceUtils.getAnnonId(this);
    }

    /**
     * Default locale in Java's toString form, e.g. en_US.
     */
    private static String locale() {
        return Locale.getDefault().toString();
    }

    private void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
