// Stand-in for the unserved matisse library: from(activity).choose(types)...forResult(code) opens
// the device's own picker (ACTION_GET_CONTENT for the asked MIME types, several items when more
// than one may be picked), and obtainResult reads the picked Uris back, at most the asked count.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /** The limit of the last picker opened; the system picker's answer does not carry it. */
    private static int lastMaxSelectable = Integer.MAX_VALUE;

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(this, types);
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < lastMaxSelectable; i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static final class SelectionCreator {
        private final Matisse matisse;
        private final Set<MimeType> types;
        private int maxSelectable = 1;

        SelectionCreator(Matisse matisse, Set<MimeType> types) {
            this.matisse = matisse;
            this.types = types;
        }

        /** The device picker shows its own thumbnails, so the engine is not used. */
        public SelectionCreator imageEngine(GlideEngine engine) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        /** The device picker keeps its own look, so the theme is not used. */
        public SelectionCreator theme(int themeId) {
            return this;
        }

        public void forResult(int requestCode) {
            String[] mimeTypes = new String[types.size()];
            boolean images = true;
            boolean videos = true;
            int i = 0;
            for (MimeType type : types) {
                mimeTypes[i++] = type.mimeType;
                images &= type.mimeType.startsWith("image/");
                videos &= type.mimeType.startsWith("video/");
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(images ? "image/*" : videos ? "video/*" : "*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
            lastMaxSelectable = Math.max(1, maxSelectable);
            matisse.activity.startActivityForResult(intent, requestCode);
        }
    }
}
