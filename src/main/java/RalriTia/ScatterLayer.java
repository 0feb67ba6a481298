package RalriTia;

//
// Layer for drawing a data symbol at each (x, y) point. It is a line layer that draws no line.
//
public class ScatterLayer extends LineLayer
{
    ScatterLayer()
    {
        // A zero line width leaves the points unjoined, and imageMapWidth is zeroed along with it.
        lineWidth = 0;
        imageMapWidth = 0;
    }
}
