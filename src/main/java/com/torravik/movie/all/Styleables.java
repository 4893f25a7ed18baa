/*
 * A TypedArray read with one of these arrays answers index i for the array's i-th attribute, so
 * index 2 of AvatarImageView is aiv_borderColor. Inserting an attribute shifts every later index.
 */
package com.torravik.movie.all;

/**
 * The attribute sets that the custom views read, in the index order their code uses.
 */
public final class Styleables {

    public static final int[] AvatarImageView = {R.attr.aiv_showBorder, R.attr.aiv_borderWidth,
            R.attr.aiv_borderColor, R.attr.aiv_backgroundColor, R.attr.aiv_textColor, R.attr.aiv_name};

    public static final int[] CirclePageIndicator = {R.attr.cpi_centered, R.attr.cpi_radius,
            R.attr.cpi_padding};

    public static final int[] CommonSimpleBanner = {R.attr.csb_ratio};
}
