/*
 * Describes one image filter choice: a display name, a Type, an optional SkillType and a locked
 * flag. It turns the Type into a GPUImage filter object on demand. getFilter builds the matching
 * filter lazily and caches it in a field, and setType drops that cache so that the next call
 * builds a filter for the new type. Only the name and the type survive parceling; context, skill
 * type and the lock state come back as null or false.
 */
package com.dalnoren.presentation.emojibuilder.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.shared.utils.Utils;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class Filter implements Parcelable {

    /**
     * Shared instance for "no filter". It is built without a context or a skill type, so holding
     * it in a static field keeps no Context reachable.
     */
    @SuppressLint("StaticFieldLeak")
    public static final Filter None = new Filter(null, null, "", Type.None, false);

    @Nullable
    private GPUImageFilter filter;
    @NonNull
    private String name;
    @NonNull
    private Type type;
    @Nullable
    private Context context;
    private boolean locked;
    private SkillType skillType;

    public Filter(@Nullable Context context, @Nullable SkillType skillType, @NonNull String name,
                  @NonNull Type type, boolean locked) {
        this.context = context;
        setSkillType(skillType);
        setName(name);
        setType(type);
        setLocked(locked);
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = Utils.requireNonNull(name);
    }

    @NonNull
    public Type getType() {
        return type;
    }

    public void setType(@NonNull Type type) {
        this.type = Utils.requireNonNull(type);
        // Clearing the cache is what makes getFilter rebuild the filter. Without it, a Sepia
        // filter object would still be returned after switching to Grayscale.
        filter = null;
    }

    /**
     * Returns the cached filter for the current type and creates it only when the cache is empty,
     * so repeated calls hand back the same object. For None the cache is set back to null. Invert
     * is the only filter built with the stored context, and Saturation uses a fixed level of 1.8.
     */
    @Nullable
    public GPUImageFilter getFilter() {
        switch (type) {
            case None:
                filter = null;
                break;
            case Grayscale:
                if (filter == null) {
                    filter = new GPUImageGrayscaleFilter();
                }
                break;
            case Sepia:
                if (filter == null) {
                    filter = new GPUImageSepiaFilter();
                }
                break;
            case Vignette:
                if (filter == null) {
                    filter = new GPUImageVignetteFilter();
                }
                break;
            case Posterize:
                if (filter == null) {
                    filter = new GPUImagePosterizeFilter();
                }
                break;
            case Invert:
                if (filter == null) {
                    filter = new GPUImageAlphaColorInvertFilter(context);
                }
                break;
            case Saturation:
                if (filter == null) {
                    filter = new GPUImageSaturationFilter(1.8f);
                }
                break;
        }
        return filter;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public enum Type {
        None,
        Grayscale,
        Sepia,
        Vignette,
        Posterize,
        Invert,
        Saturation
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The type is stored by its ordinal and read back through Type.values(). Reordering or
        // inserting Type constants therefore changes how values that are already parceled are
        // read.
        dest.writeInt(this.type.ordinal());
    }

    /**
     * Reads the name and the type in the same order they were written. The filter stays null, so
     * getFilter builds it when it is first asked.
     */
    protected Filter(Parcel in) {
        this.name = in.readString();
        int tmpType = in.readInt();
        this.type = Type.values()[tmpType];
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel source) {
            return new Filter(source);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    public SkillType getSkillType() {
        return skillType;
    }

    public void setSkillType(@Nullable SkillType skillType) {
        this.skillType = skillType;
    }

}
