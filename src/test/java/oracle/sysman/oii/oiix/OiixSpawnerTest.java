/*
 * Runs real commands through OiixSpawner via /bin/sh. The tests check the exit code and the stdout
 * and stderr captured in OiixBufferOutputStreams, and that a script without execute permission
 * still runs. They also check the exception and failed status for an unknown command, and that the
 * same spawner can run a command after a failure. The rule gives each test a fresh folder for its
 * script.
 */
package oracle.sysman.oii.oiix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs real commands through OiixSpawner (Unix shell).
 */
public class OiixSpawnerTest
{
  @Rule
  public TemporaryFolder m_dir = new TemporaryFolder();

  @Test
  public void returnsOutputAndExitCode() throws Exception
  {
    OiixBufferOutputStream out = new OiixBufferOutputStream();
    OiixBufferOutputStream err = new OiixBufferOutputStream();
    OiixSpawner spawner = new OiixSpawner(out, err);
    // One line goes to each stream and the exit code is 3, so the code and each captured stream
    // can be checked separately.
    spawner.execute(new String[] {"/bin/sh", "-c", "echo hello; echo oops 1>&2; exit 3"});
    assertEquals(3, spawner.getResultCode());
    assertEquals("hello\n", out.getContents());
    assertEquals("oops\n", err.getContents());
  }

  @Test
  public void runsAScriptWithoutExecutePermissionThroughTheShell() throws Exception
  {
    File script = new File(m_dir.getRoot(), "greet.sh");
    FileWriter w = new FileWriter(script);
    w.write("echo hi $1\nexit 0\n");
    w.close();
    // Without execute permission, the script can only run through the shell; "there" reaches it as
    // $1.
    script.setExecutable(false);

    OiixBufferOutputStream out = new OiixBufferOutputStream();
    OiixSpawner spawner = new OiixSpawner(out, null);
    spawner.execute(script.getPath() + " there");
    assertEquals(0, spawner.getResultCode());
    assertEquals("hi there\n", out.getContents());
  }

  @Test
  public void aCommandTheShellCannotFindFails() throws Exception
  {
    OiixSpawner spawner = new OiixSpawner(null, null);
    try
    {
      spawner.execute("no_such_command_for_spawner_test");
      fail("no exception");
    }
    catch (OiixSpawnException e)
    {
      // Besides throwing, the spawner records a failed status.
      assertEquals(true, spawner.isPresentStatusFailed());
    }
  }

  @Test
  public void aSpawnerReusedAfterAFailedCommandRunsTheNextOne() throws Exception
  {
    OiixSpawner spawner = new OiixSpawner(null, null);
    try
    {
      spawner.execute("no_such_command_for_spawner_test");
      fail("no exception");
    }
    catch (OiixSpawnException e)
    {
    }
    // The earlier failure must not stop the same spawner from running this command, which exits
    // with 0.
    spawner.execute(new String[] {"/bin/sh", "-c", "exit 0"});
    assertEquals(0, spawner.getResultCode());
  }
}
