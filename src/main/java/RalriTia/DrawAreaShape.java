package RalriTia;

/// <summary>
/// A Shape that paints the image held in a DrawArea, so that a DrawArea can be used as a symbol.
/// </summary>
class DrawAreaShape extends Shape
{
    /**
     * The DrawArea is held by reference, so later drawing into it changes the symbol.
     */
    private DrawArea d;

    DrawAreaShape(DrawArea d)
    {
        this.d = d;
    }

    int getWidth()
    {
        return d.getWidth();
    }

    int getHeight()
    {
        return d.getHeight();
    }

    void paintAt(DrawArea target, int x, int y)
    {
        target.merge(d, x, y, 7, 0);
    }
}
