package oracle.bali.dbUI.propertyTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.ewt.dataSource.TwoDDataSource;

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
    assertFalse(table.isColumnVisible(_column(table, "class")));
    assertTrue(table.isColumnVisible(_column(table, "age")));
    try
    {
      table.getGrid().getDataSource().setData(_column(table, "age"), 0, Integer.valueOf(3));
      fail("age has no setter");
    }
    catch (IllegalArgumentException e)
    {
      assertEquals(41, ((Person)table.getObjects()[0]).getAge());
    }
  }

  private static int _column(PropertyTable table, String property)
  {
    for (int i = 0; i < table.getGrid().getColumnCount(); i++)
      if (table.getPropertyAt(i).getName().equals(property))
        return i;
    throw new AssertionError(property);
  }

  /**
   * A bean with a writable and a read-only property.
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

    private String _name;
  }
}
