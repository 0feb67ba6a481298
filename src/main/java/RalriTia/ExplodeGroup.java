package RalriTia;

//
// A range of pie sectors exploded together, and the explode distance (-1 for the default).
//
class ExplodeGroup
{
    int startIndex;
    int endIndex;
    int distance;

    /**
     * Stores the values as given, with no check that startIndex <= endIndex.
     */
    ExplodeGroup(int startIndex, int endIndex, int distance)
    {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.distance = distance;
    }
}
