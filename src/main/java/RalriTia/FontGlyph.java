package RalriTia;

/**
 * One rendered character: a pixel bitmap placed by top and left offsets, plus the pen advance to
 * the next character.
 */
class FontGlyph
{
    FontFace font;              // Parent font face
    double advanceX;            // Pixel to advance x position to draw the next character
    double advanceY;            // Pixel to advance y position to draw the next character
    int top;                    // Top offset of the pixel data
    int left;                   // Left offset of the pixel data
    int width;                  // Pixel data width
    int height;                 // Pixel data height
    byte[] pixels;              // Pixel data
    int aaType;                 // Anti-aliasing type
}
