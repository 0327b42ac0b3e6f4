/*
 * Builds a PropertyTable over one Person bean and works through its grid. Each bean property is a
 * column that _column finds by name, row 0 is the bean, and values are read and written through
 * the grid's TwoDDataSource or through a cell editor. The tests cover writing a property that has
 * a setter, refusing one that has none, hiding the class property, and parsing a date typed into
 * the editor.
 */
package oracle.bali.dbUI.propertyTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;
import java.util.TimeZone;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.lwText.LWTextField;

import org.junit.Test;

/**
 * A PropertyTable showing and setting bean properties. Runs under a display
 * (Xvfb).
 */
public class PropertyTableTest
{
  @Test
  public void testShowsAndSetsBeanProperty()
  {
    Person person = new Person();
    person.setName("King");
    PropertyTable table = new PropertyTable(new Object[] { person });
    TwoDDataSource data = table.getGrid().getDataSource();
    int name = _column(table, "name");
    int age = _column(table, "age");

    assertEquals(1, data.getRowCount());
    assertEquals("King", data.getData(name, 0));
    // Age is always 41 because Person.getAge returns a constant.
    assertEquals(Integer.valueOf(41), data.getData(age, 0));

    data.setData(name, 0, "Scott");
    assertEquals("Scott", person.getName());
    assertEquals("Scott", data.getData(name, 0));
    assertEquals("Name", table.getPropertyDisplayName(table.getPropertyAt(name)));
  }

  @Test
  public void testHidesClassAndRefusesReadOnlyProperty()
  {
    PropertyTable table = new PropertyTable(new Object[] { new Person() });
    // class comes from Object.getClass; the table still lists it as a column but keeps that column
    // hidden.
    assertFalse(table.isColumnVisible(_column(table, "class")));
    assertTrue(table.isColumnVisible(_column(table, "age")));
    try
    {
      // Person has no setAge, so this write must throw IllegalArgumentException and leave the
      // value at 41.
      table.getGrid().getDataSource().setData(_column(table, "age"), 0, Integer.valueOf(3));
      fail("age has no setter");
    }
    catch (IllegalArgumentException e)
    {
      assertEquals(41, ((Person)table.getObjects()[0]).getAge());
    }
  }

  @Test
  public void testEditsDateProperty()
  {
    TimeZone zone = TimeZone.getDefault();
    // The default zone is fixed for this test and restored in finally, so the text Date.toString
    // produces does not depend on the host's zone.
    TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    try
    {
      Person person = new Person();
      PropertyTable table = new PropertyTable(new Object[] { person });
      Grid grid = table.getGrid();
      int hired = _column(table, "hired");
      // The value ends in 000 milliseconds, so the whole-second text of Date.toString can parse
      // back to exactly the same instant.
      Date date = new Date(1781731698000L);
      assertTrue(grid.startCellEdit(hired, 0));
      ((LWTextField)grid.getColumnCellInputHandler(hired).getEditControl(grid, hired, 0))
        .setText(date.toString());
      // Committing the edit must parse the typed text and pass the result to setHired.
      grid.commitCellEdit();
      assertEquals(date, person.getHired());
    }
    finally
    {
      TimeZone.setDefault(zone);
    }
  }

  private static int _column(PropertyTable table, String property)
  {
    for (int i = 0; i < table.getGrid().getColumnCount(); i++)
      if (table.getPropertyAt(i).getName().equals(property))
        return i;
    // Fails the test with the missing property's name instead of returning an index.
    throw new AssertionError(property);
  }

  /**
   * A bean with writable and read-only properties.
   */
  public static class Person
  {
    public String getName()
    {
      return _name;
    }

    public void setName(String name)
    {
      _name = name;
    }

    public int getAge()
    {
      return 41;
    }

    public Date getHired()
    {
      return _hired;
    }

    public void setHired(Date hired)
    {
      _hired = hired;
    }

    private String _name;
    private Date _hired = new Date(0);
  }
}
