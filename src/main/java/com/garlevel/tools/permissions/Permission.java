/*
 * Immutable value holding one permission's name, whether it was granted, and whether a rationale
 * should be shown.
 */
package com.garlevel.tools.permissions;

/**
 * encapsulates the permission request result.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    /**
     * The two-argument form sets the rationale flag to false.
     */
    Permission(String name, boolean granted) {
        this(name, granted, false);

    }

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {

        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    /**
     * Equality needs the same runtime class and all three fields to match; a null name makes this
     * throw NullPointerException.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Permission that = (Permission) o;

        if (granted != that.granted) return false;

        if (shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale)
            return false;

        return name.equals(that.name);
    }

    /**
     * Mixes the three fields with the multiply-by-31 scheme, consistent with equals; for name hash
     * h, granted and no rationale the result is (31*h+1)*31.
     */
    @Override
    public int hashCode() {

        int result = name.hashCode();

        result = 31 * result + (granted ? 1 : 0);

        result = 31 * result + (shouldShowRequestPermissionRationale ? 1 : 0);

        return result;
    }

    @Override
    public String toString() {

        return "Permission{" +

                "name='" + name + '\'' +

                ", granted=" + granted +

                ", shouldShowRequestPermissionRationale=" +

                shouldShowRequestPermissionRationale +

                '}';
    }
}
