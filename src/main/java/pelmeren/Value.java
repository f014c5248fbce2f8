package pelmeren;

/*
  Class for result value of evaluation.
*/

class Value
{
  float time;
  short vertices;

  void reset()
  {
    vertices = 0;
    time = 0;
  }

  void copy ( Value v )
  {
    time     = v.time;
    vertices = v.vertices;
  }

  Value()
  {
    reset();
  }
}
