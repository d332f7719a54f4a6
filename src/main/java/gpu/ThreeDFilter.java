package gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * 3D filter: two copies of the image shifted apart by (horizontal, vertical), tinted with two colours.
 */
public final class ThreeDFilter extends GPUImageFilter {
    /**
     * Alpha is the larger of the two samples, so edges where only one copy lands stay visible. The
     * tinted copies are summed, and any channel above 1 is clipped when written to the
     * framebuffer.
     */
    public static final String THREE_D_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform highp vec2 shift;\n" +
            "uniform lowp vec3 firstColor;\n" +
            "uniform lowp vec3 secondColor;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    lowp vec4 first = texture2D(inputImageTexture, textureCoordinate - shift * 0.5);\n" +
            "    lowp vec4 second = texture2D(inputImageTexture, textureCoordinate + shift * 0.5);\n" +
            "    gl_FragColor = vec4(first.rgb * firstColor + second.rgb * secondColor, max(first.a, second.a));\n" +
            "}";

    // With a complementary pair (the two colours add up to white) and no shift, the image is
    // unchanged. Each copy moves half the shift, in texture units.
    public final float[] shift;
    public final float[] firstColor;
    public final float[] secondColor;
    public int shiftLocation;
    public int firstColorLocation;
    public int secondColorLocation;

    /**
     * The colours are given blue, green, red, the way TdActivity passes them.
     */
    public ThreeDFilter(float horizontal, float vertical, float firstBlue, float firstGreen, float firstRed,
                        float secondBlue, float secondGreen, float secondRed) {
        // GPUImage's pass-through vertex shader supplies textureCoordinate.
        super(NO_FILTER_VERTEX_SHADER, THREE_D_FRAGMENT_SHADER);
        shift = new float[]{horizontal, vertical};
        // The channels are put back in red, green, blue order to match the shader's vec3.
        firstColor = new float[]{firstRed, firstGreen, firstBlue};
        secondColor = new float[]{secondRed, secondGreen, secondBlue};
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations are read after super.onInit builds the program. A uniform the shader does not
        // use gives -1.
        shiftLocation = GLES20.glGetUniformLocation(getProgram(), "shift");
        firstColorLocation = GLES20.glGetUniformLocation(getProgram(), "firstColor");
        secondColorLocation = GLES20.glGetUniformLocation(getProgram(), "secondColor");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // The uniforms are set once, after init; nothing here sets them again.
        setFloatVec2(shiftLocation, shift);
        setFloatVec3(firstColorLocation, firstColor);
        setFloatVec3(secondColorLocation, secondColor);
    }
}
