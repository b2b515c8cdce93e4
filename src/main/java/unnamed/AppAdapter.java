/*
 * Backs a RecyclerView of recommended apps. Each row's width is the list width divided by count,
 * and its name is set at once. Its icon is downloaded on a fresh thread and posted back to the
 * main looper. The ImageView's tag records which address the holder is waiting for, which keeps a
 * recycled holder from showing a stale icon. A click starts an ACTION_VIEW intent on the app's
 * link.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanetor.hijabfashionsuit.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shows recommended apps, count of them across the list's width. layoutType "2" shows icon2 and
 * any other value icon. A click opens the app's link.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppHolder> {
    private final Context context;
    private final ArrayList<RecommendedApp> apps;
    /**
     * This is the number of rows across the list's width, and it divides that width, so it must be
     * above zero. For example, a 1080-pixel list with count 3 gives rows 360 pixels wide.
     */
    private final int count;
    /**
     * It is compared with "2" through equals on this field, so it must not be null.
     */
    private final String layoutType;

    public AppAdapter(Context context, ArrayList<RecommendedApp> apps, int count, String layoutType) {
        this.context = context;
        this.apps = apps;
        this.count = count;
        this.layoutType = layoutType;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        // The layout manager knows the list's width while the list is still being measured.
        view.getLayoutParams().width = ((RecyclerView) parent).getLayoutManager().getWidth() / count;
        return new AppHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppHolder holder, int position) {
        // app is final, so the click listener made below opens the link of the app bound at this
        // moment.
        final RecommendedApp app = apps.get(position);
        holder.name.setText(app.getName());
        final String address = layoutType.equals("2") ? app.getIcon2() : app.getIcon();
        // Clears the previous app's icon at once; without this, a recycled holder would show the
        // old icon until the download finishes.
        holder.icon.setImageDrawable(null);
        // Records the address this holder now waits for, and the posted check compares against it.
        holder.icon.setTag(address);
        // The icon is fetched off the main thread and set only if the holder still shows this app.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(address).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Suppose a holder is bound to app A and then, before A's icon
                            // arrives, to app B. Its tag is now B's address, so A's bitmap is
                            // dropped.
                            if (address.equals(holder.icon.getTag())) {
                                holder.icon.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download is only logged, and the row keeps its cleared icon.
                    Log.e("AppAdapter", "No icon from " + address, e);
                }
            }
        }).start();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
