// Stand-in for the searchable spinner dialog library (in.galaxyofandroid.spinerdialog), which no
// registry here serves. A dialog built in code: a search box filters the list, and picking a row
// closes the dialog and calls back.
package in.galaxyofandroid.spinerdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SpinnerDialog {
    private final Activity activity;
    // Kept by reference: the list is read each time the dialog is shown.
    private final ArrayList<String> items;
    private final String title;
    private OnSpinerItemClick onSpinerItemClick;

    public SpinnerDialog(Activity activity, ArrayList<String> items, String title) {
        this.activity = activity;
        this.items = items;
        this.title = title;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick) {
        this.onSpinerItemClick = onSpinerItemClick;
    }

    public void showSpinerDialog() {
        final List<Integer> shown = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        filter(adapter, shown, "");

        EditText search = new EditText(activity);
        search.setSingleLine(true);
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(adapter, shown, s.toString());
            }
        });
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);

        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton("Close", null)
                .create();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            if (onSpinerItemClick != null) {
                int index = shown.get(position);
                onSpinerItemClick.onClick(items.get(index), index);
            }
        });
        dialog.show();
    }

    private void filter(ArrayAdapter<String> adapter, List<Integer> shown, String query) {
        String needle = query.toLowerCase(Locale.ROOT);
        shown.clear();
        adapter.clear();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toLowerCase(Locale.ROOT).contains(needle)) {
                shown.add(i);
                adapter.add(items.get(i));
            }
        }
    }
}
