/*
 * Builds the main Swing window of a transformation tool whose StorageTabbedPane holds two tabs: a
 * coordinate-system working area (index 0) and an image editor (index 1). setMenu wires the File
 * menu items to the methods here. New, open and exit first offer to save unsaved work. Save and
 * undo act on whichever tab is selected. Save state lives in the isSaved flags and the remembered
 * workspacefile and imageFile, so the first save asks for a path and later saves write to it
 * silently. main sets the system look and feel, then builds the window on the event-dispatch
 * thread.
 */
package teldedor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class AppWindow 
{				
	/**
	 * The one pane that owns both panels; every menu listener reaches the panels through its
	 * fields, so it must exist before setMenu runs, which the constructor guarantees.
	 */
	StorageTabbedPane storageTabbedPane;
	/**
	 * True once the current picture has a destination in imageFile; savePicture then writes there
	 * without a dialog, and openPicture resets it to false.
	 */
	boolean isSavedImage = false;
	/**
	 * True after a workspace save or open has set workspacefile, which saveWorkingArea then
	 * reuses; newWorkingArea resets it so the next save asks for a path again.
	 */
	boolean isSavedWorkingArea = false;
	File imageFile = null;
	File workspacefile = null;
	/**
	 * Set by saveWorkingArea from the workspace file's bare name, so the log lands in the process
	 * working directory rather than beside the workspace.
	 */
	File logfile = null;
	/**
	 * Parent for dialogs; it stays null until createAndShowGUI runs, and JOptionPane then falls
	 * back to its default frame.
	 */
	JFrame mainFrame;
	/**
	 * Shared by saveWorkingArea and savePicture, so each call sets its own filter because the
	 * other may have left a different one installed.
	 */
	final JFileChooser saveChooser = new JFileChooser();
	
	
	/**
	 * Only the tabbed pane is made here; the frame and menus come later in createAndShowGUI.
	 */
	public AppWindow()
	{
		storageTabbedPane = new StorageTabbedPane();
	}
	
	public StorageTabbedPane getStorageTabbedPane()
	{
	    return storageTabbedPane;	
	}
	
	public void createLogFile()
	{
		
	}
	
	/* New empty workspace. */
	public void newWorkingArea() 
	{
		// Clearing the source components and all four transformed and coloring shape fields
		// empties the drawing, and the repaint then shows a blank area.
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.components = null;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.transformedShapes = null;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.nonLinearTransformedShapes  = null;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.coloringNonLinTransformedShapes  = null;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.coloringTransformedShapes = null;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.repaint();
		// A new area has no file yet, so the next save prompts for one; with isChanged false, New,
		// Open and Exit won't offer to save until the area is edited again.
		isSavedWorkingArea = false;
		storageTabbedPane.workingareastoragepanel.coordinatesystempanel.isChanged = false;
	}

	/* Tells the user that the file could not be written. */
	private boolean saveFailed()
	{
		// Always returns false so callers can report failure and return in one step with return
		// saveFailed().
		JOptionPane.showMessageDialog(mainFrame, "A fájl mentése nem sikerült.", "Mentés hiba", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	/* Saves the workspace, tells whether it was saved. */
	public boolean saveWorkingArea() 
	{
		// Without a remembered file the user picks a destination; otherwise the components are
		// rewritten to workspacefile.
		if (!isSavedWorkingArea)
		{	
			saveChooser.setFileFilter(new WorkspaceFilter()); /* Working area filter for saving selecting. */
			saveChooser.setAcceptAllFileFilterUsed(false);
			
			int returnVal = saveChooser.showSaveDialog(mainFrame);
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				File file = saveChooser.getSelectedFile();
				File outputfile;
				// Example: a chosen name "drawing" becomes "drawing.tdif", while "drawing.tdif" is
				// used as typed; any name containing ".tdif" anywhere is kept unchanged.
				if (file.getName().contains(".tdif"))
				{
							outputfile = new File(file.getPath());			
				}
				else
				{
							outputfile = new File(file.getPath() + ".tdif");
				}
				FileSaver newfilesaver = new FileSaver(outputfile,storageTabbedPane.workingareastoragepanel.coordinatesystempanel.components);
				// On a failed write the flag and workspacefile stay as they were, so the next save
				// still asks for a path.
				if (!newfilesaver.writeToFile())
					return saveFailed();
				// The save target is remembered only after the write succeeded.
				isSavedWorkingArea = true;
				workspacefile = outputfile;
				System.out.println(	file.getPath() + file.getName());			
			}
			else
			{
				System.out.println("Save command cancelled by user");
				return false;
			}	
		}
		else
		{
			FileSaver newfilesaver = new FileSaver(workspacefile,storageTabbedPane.workingareastoragepanel.coordinatesystempanel.components);
			if (!newfilesaver.writeToFile())
				return saveFailed();
		}
            
        	// The snapshot goes beside the workspace file with the trailing extension swapped,
        	// e.g. "dir/drawing.tdif" gives "dir/drawing.png"; the $ anchor keeps an earlier
        	// "tdif" in the path untouched.
        	File imagefile = createSnapshot(storageTabbedPane.workingareastoragepanel.coordinatesystempanel ,workspacefile.getPath().replaceAll("tdif$", "png"));      	
         	// Example: a workspace named drawing.tdif logs to drawing.tdif.log.
         	logfile = new File(workspacefile.getName() + ".log");      	
        	try 
        	{        		
				// An existing log first gets a line break and then the entry, while a new log
				// starts with the entry, so entries are separated rather than terminated by
				// newlines. Each entry is date, time, workspace name and snapshot name. Fields are
				// not zero-padded, and MONTH gets 1 added because Calendar months count from 0.
				if (logfile.exists())
				{
					FileWriter fstream;
					fstream = new FileWriter(logfile,true);
					BufferedWriter out = new BufferedWriter(fstream);
					out.newLine();
				    out.write(Calendar.getInstance().get(Calendar.YEAR)+"."+
				    	      (Calendar.getInstance().get(Calendar.MONTH) + 1)+"."+
				    	      Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+" "+
				    		  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+
				    	      Calendar.getInstance().get(Calendar.MINUTE)+":"+
				    		  Calendar.getInstance().get(Calendar.SECOND)+" "+
				    	      workspacefile.getName()+" "+imagefile.getName());
				    out.close();
				}
				else
				{
					FileWriter fstream;
					fstream = new FileWriter(logfile,false);
					BufferedWriter out = new BufferedWriter(fstream);
				    out.write(Calendar.getInstance().get(Calendar.YEAR)+"."+
				    	      (Calendar.getInstance().get(Calendar.MONTH) + 1)+"."+
				    	      Calendar.getInstance().get(Calendar.DAY_OF_MONTH)+" "+
				    		  Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+
				    	      Calendar.getInstance().get(Calendar.MINUTE)+":"+
				    		  Calendar.getInstance().get(Calendar.SECOND)+" "+
				    	      workspacefile.getName()+" "+imagefile.getName());
				    out.close();
				}
			}  
        	catch (IOException e) 
			{
				// A log failure is only printed; the workspace itself was already written, so the
				// method still reports success.
				e.printStackTrace();
			}                        	
        	return true;
	}
	
	/**
	 * Paints the panel at its current on-screen size into an RGB image and writes it to filePath
	 * as PNG, returning the file, or null if the write throws.
	 */
	private File createSnapshot(JPanel panel, String filePath) 
	{  
        try
        {
            BufferedImage bufImage = new BufferedImage(panel.getSize().width, panel.getSize().height,BufferedImage.TYPE_INT_RGB);
            // paint draws the panel and its children into the image's graphics instead of onto the
            // screen.
            panel.paint(bufImage.createGraphics());
            File imageFile = new File(filePath);
            // createNewFile only creates an empty file if none exists; ImageIO.write then fills or
            // overwrites it either way.
            imageFile.createNewFile();
            ImageIO.write(bufImage, "png", imageFile);
            return imageFile;            
        } 
        catch(IOException e) 
		{
            e.printStackTrace();
            return null;
        }
	}
	
	/* Open File Chooser for selecting working area file, after selecting we can open the file. */
	public void openWorkspace(JFileChooser fc,JMenuItem openWorkspace)
	{
		// The menu item serves as the dialog parent, so the dialog is placed relative to it.
		int returnVal = fc.showOpenDialog(openWorkspace);
	        if (returnVal == JFileChooser.APPROVE_OPTION)
	        {
	            File file = fc.getSelectedFile();
	            System.out.println(file.getName());			
				// The opened file becomes the save target, so a later Save overwrites it without a
				// dialog.
				this.workspacefile = file;
				this.isSavedWorkingArea = true;
				// Loading is left to the coordinate system panel, and tab 0 is then selected so
				// the result is visible.
				this.storageTabbedPane.getWorkingAreaStoragePanel().getCoordinateSystemPanel().addComponentsFromFile(file);
				this.storageTabbedPane.setSelectedIndex(0);
				// Cleared after the load so the freshly opened area counts as unmodified and
				// causes no save prompt.
				this.storageTabbedPane.workingareastoragepanel.coordinatesystempanel.isChanged = false;
	        } 
	        else 
	        {
	            System.out.println("Open command cancelled by user.");
	        }
	        // Clearing the selection keeps the previous file from being preselected the next time
	        // this reused chooser opens.
	        fc.setSelectedFile(null);   
	}
	
	/* Open File Chooser for selecting picture file, after selecting we can open the file. */
	public void openPicture(JFileChooser fc, JMenuItem openPicture)
	{
	        System.out.println("Picture Panel");
	        int returnVal = fc.showOpenDialog(openPicture);
	        if (returnVal == JFileChooser.APPROVE_OPTION)
	        {
	            File file = fc.getSelectedFile();
	            System.out.println(file.getName());                 
	            // The old picture is dropped before setPictureOnPanel loads the new file.
	            this.storageTabbedPane.getImageEditStoragePanel().getImagePanel().pictureOnPanel = null;	            
	            this.storageTabbedPane.getImageEditStoragePanel().getImagePanel().setPictureOnPanel(file);
	            this.storageTabbedPane.setSelectedIndex(1);
	            // A freshly opened picture is untransformed and has no save target, so Open and
	            // Exit won't prompt, and the first save asks for a path.
	            this.storageTabbedPane.imageeditstoragepanel.imagepanel.isTransformed = false;
	            this.isSavedImage = false;
	        } 
	        else 
	        {
	            System.out.println("Open command cancelled by user.");
	        }
	        fc.setSelectedFile(null);
	}

	/* Saves the picture, tells whether it was saved. */
	public boolean savePicture() 
	{
		// With no picture loaded there is nothing to write, so an error dialog is shown and false
		// returned.
		if (this.storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel!=null)
		{	
			if (!isSavedImage)
			{	
				saveChooser.setFileFilter(new ImageFilter());
				saveChooser.setAcceptAllFileFilterUsed(false);			
				int returnVal = saveChooser.showSaveDialog(mainFrame);			
				if (returnVal == JFileChooser.APPROVE_OPTION)
				{
					File file = saveChooser.getSelectedFile();
					BufferedImage bi = this.storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel;
					if (bi!=null)
					{
						File outputfile;
						// Example: "photo" becomes "photo.png", while "photo.jpg" is kept;
						// ImageIO.write always encodes PNG, whatever extension the name carries.
						if (file.getName().contains(".png")||file.getName().contains(".jpg")||
							file.getName().contains(".jpeg")||file.getName().contains(".bmp")||
							file.getName().contains(".gif"))
						{
							 outputfile = new File(file.getPath());			
						}
						else
						{
							 outputfile = new File(file.getPath() + ".png");
						}
						// The target is recorded before the write, but isSavedImage is set only
						// after it succeeds, so a failed write still leads to a dialog next time.
						this.imageFile = outputfile;
						try 
						{
						ImageIO.write(bi,"png", outputfile);
						}
						catch (IOException e1) 
						{
							e1.printStackTrace();
							System.out.println("HIBA");
							return saveFailed();
						}
						isSavedImage = true;
					}
					System.out.println(	file.getPath() + file.getName());			
				}
				else
				{
					System.out.println("Save command cancelled by user");
					return false;
				}	
			}
			else
			{			
				BufferedImage bi = this.storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel;
				try 
				{
					// Later saves overwrite the remembered imageFile without asking.
					ImageIO.write(bi,"png", this.imageFile);
				}
				catch (IOException e1) 
				{
					e1.printStackTrace();
					System.out.println("HIBA");
					return saveFailed();
				}
			}
			return true;
		}
		else
		{
			JOptionPane.showMessageDialog(this.mainFrame,
					"Nincs menthető kép",
				    "Mentés hiba",
				    JOptionPane.ERROR_MESSAGE);
			return false;
		}			
	}
	
	/* Set the main menu for the application. */
	public void setMenu(TransformationSwMenuBar menubar)
	{	
		/* Setting menu branch. */
	    JMenu filemenu = new JMenu("Fájl");
	    // The mnemonic key is F10, not a letter.
	    filemenu.setMnemonic(KeyEvent.VK_F10);
	    filemenu.getAccessibleContext().setAccessibleDescription("A fájl műveleteket végző menü");
	    menubar.add(filemenu);
	    
	      /* New menubranch item. */
	      JMenuItem newWorkspaceMenuItem = new JMenuItem("Új munkalap");
	      newWorkspaceMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));
	      newWorkspaceMenuItem.getAccessibleContext().setAccessibleDescription("Új munkalap létrehozása");
	      filemenu.add(newWorkspaceMenuItem);
	      // If the area is changed, a Yes/No/Cancel dialog appears. Yes clears the area only if
	      // saveWorkingArea succeeds, so a cancelled dialog or failed write keeps the work. No
	      // discards the work. Cancel, or closing the dialog, which returns CLOSED_OPTION and
	      // matches no branch, leaves everything as it is.
	      newWorkspaceMenuItem.addActionListener(new ActionListener() 
	      {
	          public void actionPerformed(ActionEvent e)
	          {
	        	 /* Saves the seture if needed. */
	        	  if (storageTabbedPane.workingareastoragepanel.coordinatesystempanel.isChanged == true)
	        	  {
		        	Object[] options = {"Igen",
		                    "Nem",
		                    "Mégse"};
		        	// The last argument makes the third button, Cancel, the default focused
		        	// choice.
		        	int n = JOptionPane.showOptionDialog(mainFrame,
		        	    "Szeretné menteni az előző Munkalapot? ",
		        	    "Munkamenet mentése",
		        	    JOptionPane.YES_NO_CANCEL_OPTION,
		        	    JOptionPane.QUESTION_MESSAGE,
		        	    null,
		        	    options,
		        	    options[2]);
					if (n == JOptionPane.YES_OPTION)
					{
						if (saveWorkingArea())
							newWorkingArea();
						
					}
					else if (n == JOptionPane.NO_OPTION)
					{
						System.out.println("Nem");
						newWorkingArea();
						
					}
					else if (n == JOptionPane.CANCEL_OPTION) 
					{							
						System.out.println("Mégse");
					}	
	        	  }
	        	  else
	        	  {
	        		  newWorkingArea();
	          	  }
					
	           	}
	      });
	     
	      filemenu.addSeparator();
	      
	     /* Open menubranch manu. */
	     JMenu openMenu = new JMenu("Megnyitás");
	     openMenu.getAccessibleContext().setAccessibleDescription("Megnyitás...");
	     
	     /* Open picture menu item. */
	     JMenuItem openPicture = new JMenuItem("Kép megnyitása");
	     openPicture.getAccessibleContext().setAccessibleDescription("Megnyitás...");
	     
	     /* Open workspace menu item. */
	     JMenuItem openWorkspace = new JMenuItem("Munkalap megnyitása");
	     openWorkspace.getAccessibleContext().setAccessibleDescription("Megnyitás...");
	     
	     /* Create a file chooser. */
	     final JFileChooser workspaceChooser = new JFileChooser();
	     workspaceChooser.setFileFilter(new WorkspaceFilter());
	     workspaceChooser.setAcceptAllFileFilterUsed(false);
	     
	     // Same Yes/No/Cancel pattern as New: the file dialog opens only after a successful save
	     // or an explicit No.
	     openWorkspace.addActionListener(new ActionListener() 
	     {
          public void actionPerformed(ActionEvent e)
          {
				/* Saves the seture if needed. */
	        	  if (storageTabbedPane.workingareastoragepanel.coordinatesystempanel.isChanged == true)
	        	  {
		        	Object[] options = {"Igen",
		                    "Nem",
		                    "Mégse"};
		        	int n = JOptionPane.showOptionDialog(mainFrame,
		        	    "Szeretné menteni az előző Munkalapot? ",
		        	    "Munkamenet mentése",
		        	    JOptionPane.YES_NO_CANCEL_OPTION,
		        	    JOptionPane.QUESTION_MESSAGE,
		        	    null,
		        	    options,
		        	    options[2]);
					if (n == JOptionPane.YES_OPTION)
					{
						if (saveWorkingArea())
							openWorkspace(workspaceChooser,openWorkspace);
					}
					else if (n == JOptionPane.NO_OPTION)
					{
						System.out.println("Nem");
						openWorkspace(workspaceChooser,openWorkspace);
					}
					else if (n == JOptionPane.CANCEL_OPTION) 
					{							
						System.out.println("Mégse");
					}	
	        	  }
	        	  else
	        	  {
	        		  openWorkspace(workspaceChooser,openWorkspace);
	          	  }
					
	           	}
	      });
	     
	     /* Create a file chooser. */
	     final JFileChooser pictureChooser = new JFileChooser();
	     pictureChooser.setFileFilter(new ImageFilter());
	     pictureChooser.setAcceptAllFileFilterUsed(false);
	         
	     // A prompt is needed only when the picture is transformed. Yes opens a new picture only
	     // after savePicture succeeds.
	     openPicture.addActionListener(new ActionListener() 
	     {
	          public void actionPerformed(ActionEvent e)
	          {   
	        	  /* No need for image save. */
	        	  if (storageTabbedPane.imageeditstoragepanel.imagepanel.isTransformed == false)
	        	  {
	        		  openPicture(pictureChooser,openPicture);                    
	        	  }
	        	  else
	        	  {
	        		  Object[] options = {"Igen",
	                     "Nem",
	                     "Mégse"};
	        		  int n = JOptionPane.showOptionDialog(mainFrame,
	                    "Szeretné menteni a transzformált képet? ",
	                    "Kép mentése",
	                    JOptionPane.YES_NO_CANCEL_OPTION,
	                    JOptionPane.QUESTION_MESSAGE,
	                    null,
	                    options,
	                    options[2]);
	        		  if (n == JOptionPane.YES_OPTION)
	        		  {
	        			  if (savePicture())
	        				  openPicture(pictureChooser,openPicture);
	        		  }
	        		  else if (n == JOptionPane.NO_OPTION)
	        		  {
	        			  System.out.println("Nem");
	        			  openPicture(pictureChooser,openPicture);
	        		  }
	        		  else if (n == JOptionPane.CANCEL_OPTION) 
	        		  {							
	        			  System.out.println("Mégse");
	        		  }        		  
	              }
	        	  // This runs after every branch, including Cancel, so the repair item is disabled
	        	  // even when no new picture was opened.
	        	  storageTabbedPane.getImageEditStoragePanel().getImagePanel().setRepairItemEnabled(false);
	          	}
	      });

	      openMenu.add(openWorkspace);
	      openMenu.add(openPicture);
	      filemenu.add(openMenu);
	      
	      filemenu.addSeparator();
	      
	      /*Save the work.*/
	      final JMenuItem saveMenuItem = new JMenuItem("Mentés");
	      saveMenuItem.getAccessibleContext().setAccessibleDescription("Munkalap vagy Kép mentése");
	      saveMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
	      filemenu.add(saveMenuItem);
	    
	      // Index 0 saves the working area; any other tab saves the picture. The boolean results
	      // are ignored because failures already show a dialog.
	      saveMenuItem.addActionListener(new ActionListener() 
	      {
	          public void actionPerformed(ActionEvent e)
	          {
	        	  if (storageTabbedPane.getSelectedIndex() == 0)
	        	  {
	        		  saveWorkingArea();				  
	        	  }
	        	  else
	        	  {
	        		  savePicture(); 
	        	  }
	           	}
	      });

	     filemenu.addSeparator();
	     
	     /*Save the work with a diferent name.*/
	     final JMenuItem saveAsMenuItem = new JMenuItem("Mentés másként");
	     saveAsMenuItem.getAccessibleContext().setAccessibleDescription("Munkalap vagy Kép mentése másként");
	     filemenu.add(saveAsMenuItem);
	     
	     // A separate chooser that always asks for a path; a successful write replaces the
	     // remembered target, so later plain Saves go to the new file.
	     final JFileChooser saveAsChooser = new JFileChooser();
	     saveAsMenuItem.addActionListener(new ActionListener() 
	     {
	          public void actionPerformed(ActionEvent e) 
	          {
	        	  if (storageTabbedPane.getSelectedIndex() == 0)
				  {
	        		   saveAsChooser.setFileFilter(new WorkspaceFilter());
	        		   saveAsChooser.setAcceptAllFileFilterUsed(false);
					  
					   int returnVal = saveAsChooser.showSaveDialog(saveMenuItem);
					   if (returnVal == JFileChooser.APPROVE_OPTION)
					   {
						   File file = saveAsChooser.getSelectedFile();
						   File outputfile;
						   if (file.getName().contains(".tdif"))
						   {
								outputfile = new File(file.getPath());			
						    }
						    else
						    {
								outputfile = new File(file.getPath() + ".tdif");
						    }
						     // Unlike saveWorkingArea, this branch writes only the workspace file,
						     // with no PNG snapshot and no log entry.
						     FileSaver newfilesaver = new FileSaver(outputfile,storageTabbedPane.workingareastoragepanel.coordinatesystempanel.components);
						     if (!newfilesaver.writeToFile())
						     {
						    	 saveFailed();
						    	 return;
						     }
						     isSavedWorkingArea = true;
						     workspacefile = outputfile;
						     System.out.println(file.getPath() + file.getName());			
					   }
					   else
					   {
						   System.out.println("Save command cancelled by user");
					   }
				 }
		         else
				 {
		        	  if (storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel!=null)
		        	  {
		        		   saveAsChooser.setFileFilter(new ImageFilter());
		        		   saveAsChooser.setAcceptAllFileFilterUsed(false);
			    	
		        		   int returnVal = saveAsChooser.showSaveDialog(saveMenuItem);			
		        		   if (returnVal == JFileChooser.APPROVE_OPTION)
		        		   {
		        			   File file = saveAsChooser.getSelectedFile();
		        			   BufferedImage bi = storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel;
		        			   if (bi!=null)
		        			   {
		        				   File outputfile;
		        				   if (file.getName().contains(".png")||file.getName().contains(".jpg")||
		        					   file.getName().contains(".jpeg")||file.getName().contains(".bmp")||
		        					   file.getName().contains(".gif"))
		        				   {
		        					   outputfile = new File(file.getPath());			
		        				   }
		        				   else
		        				   {
		        					   outputfile = new File(file.getPath() + ".png");
		        				   }
		        				   // As in savePicture, the target is recorded before the write
		        				   // and the saved flag only after it succeeds.
		        				   imageFile = outputfile;
		        				   try 
		        				   {
		        					   ImageIO.write(bi,"png", outputfile);
		        				   }
		        				   catch (IOException e1) 
		        				   {
		        					   e1.printStackTrace();
		        					   System.out.println("HIBA");
		        					   saveFailed();
		        					   return;
		        				   }
		        				   isSavedImage = true;
		        			   }
		        			   System.out.println(	file.getPath() + file.getName());			
		        		   }
		        		   else
		        		   {
		        			   System.out.println("Save command cancelled by user");
		        		   }	
		        	   }
		        	  else
		        	  {
		        		  JOptionPane.showMessageDialog(mainFrame,
		            			"Nincs menthető kép",
		        			    "Mentés hiba",
		        			    JOptionPane.ERROR_MESSAGE);
		        	  }		  		        		
				}
	         }
	     });

	     filemenu.addSeparator();
	     
	     /*Undo last transformationimage.*/
	     final JMenuItem undoMenuItem = new JMenuItem("Visszavonás");
	     undoMenuItem.getAccessibleContext().setAccessibleDescription("Visszavonás");
	     undoMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
	     filemenu.add(undoMenuItem);
	     
	     // Tab 0 drops all transformed and coloring shapes but keeps the source components. Other
	     // tabs put sourceImage back on the panel. There is only one level, and isChanged and
	     // isTransformed are not reset.
	     undoMenuItem.addActionListener(new ActionListener() 
	     {
	          public void actionPerformed(ActionEvent e)
	          {
	        	  if (storageTabbedPane.getSelectedIndex()==0)
	        	  {      
	        	  	storageTabbedPane.workingareastoragepanel.coordinatesystempanel.nonLinearTransformedShapes  = null;
	        	  	storageTabbedPane.workingareastoragepanel.coordinatesystempanel.transformedShapes = null;
	        	  	storageTabbedPane.workingareastoragepanel.coordinatesystempanel.coloringNonLinTransformedShapes  = null;
	        	  	storageTabbedPane.workingareastoragepanel.coordinatesystempanel.coloringTransformedShapes = null;
	        	  	storageTabbedPane.workingareastoragepanel.coordinatesystempanel.repaint();
	        	  } 
	        	  else
	        	  {
	        		  storageTabbedPane.imageeditstoragepanel.imagepanel.pictureOnPanel = storageTabbedPane.imageeditstoragepanel.imagepanel.sourceImage;
	        		  storageTabbedPane.imageeditstoragepanel.imagepanel.repaint();
	        	  }
	          }
	    });


	    JMenuItem exitMenuItem = new JMenuItem("Kilépés");
	    exitMenuItem.getAccessibleContext().setAccessibleDescription("Kilépés a programból.");
	    exitMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK));
	    filemenu.add(exitMenuItem);

	    // Asks about the workspace first, then the transformed picture. Yes with a failed or
	    // cancelled save aborts the exit, and so does Cancel. Closing a dialog returns
	    // CLOSED_OPTION and falls through like No. The process ends only when System.exit is
	    // reached.
	    exitMenuItem.addActionListener(new ActionListener() 
	    {
	          public void actionPerformed(ActionEvent e)
	          {
	        	  if (storageTabbedPane.workingareastoragepanel.coordinatesystempanel.isChanged == true)
	        	  {
		        		Object[] options = {"Igen",
		        		  			    "Nem",
		        		  			    "Mégse"};
		        		int n = JOptionPane.showOptionDialog(mainFrame,
		        		  			    "Szeretné menteni az előző Munkalapot? ",
		        		  				"Munkamenet mentése",
		        		  				JOptionPane.YES_NO_CANCEL_OPTION,
		        		  				JOptionPane.QUESTION_MESSAGE,
		        		  				null,
		        		  				options,
		        		  				options[2]);
		        		if (n == JOptionPane.YES_OPTION)
		        		{
		        			if (!saveWorkingArea())
		        				return;
		        		}
		        		else if (n == JOptionPane.NO_OPTION)
		        		{
		        			System.out.println("Nem");
		        		}
		        		else if (n == JOptionPane.CANCEL_OPTION) 
		        		{							
		        			System.out.println("Mégse");
		        			return;
		        		}	
		        	}
	        	  if (storageTabbedPane.imageeditstoragepanel.imagepanel.isTransformed == true)
	        	  {
		        		Object[] options = {"Igen",
		        		  			    "Nem",
		        		  			    "Mégse"};
		        		int n = JOptionPane.showOptionDialog(mainFrame,
		        		  			    "Szeretné menteni a transzformált képet? ",
		        		  				"Kép mentése",
		        		  				JOptionPane.YES_NO_CANCEL_OPTION,
		        		  				JOptionPane.QUESTION_MESSAGE,
		        		  				null,
		        		  				options,
		        		  				options[2]);
		        		if (n == JOptionPane.YES_OPTION)
		        		{
		        			if (!savePicture())
		        				return;
		        		}
		        		else if (n == JOptionPane.NO_OPTION)
		        		{
		        			System.out.println("Nem");
		        		}
		        		else if (n == JOptionPane.CANCEL_OPTION) 
		        		{							
		        			System.out.println("Mégse");
		        			return;
		        		}	
		        	}
	        	  System.exit(0);
	        	}
	     });            
	            
	    JMenu helpmenu = new JMenu("Súgó");
	    helpmenu.setMnemonic(KeyEvent.VK_F1);
	    helpmenu.getAccessibleContext().setAccessibleDescription("Súgó");
	    menubar.add(helpmenu);

	    JMenuItem helpmenuitem = new JMenuItem("Keresés téma címszó segítségével");
	    helpmenu.add(helpmenuitem);
	    helpmenuitem.addActionListener(new ActionListener() 
	    {
	            public void actionPerformed(ActionEvent e) 
	            {	       
	                // The help panel is shown as the message of a modal dialog centred on the
	                // tabbed pane.
	                JPanel helpframe = new HelpPanel();
	                JOptionPane.showMessageDialog(storageTabbedPane,helpframe);
	                helpframe.setVisible(true);
	            }
	    });
	}

	/**
	 * Create the GUI and show it. For thread safety,
	 * this method should be invoked from the
	 * event-dispatching thread.
	 */
	public void createAndShowGUI()
	{
		/* Create and set up the window. */
		mainFrame = new JFrame("Transzformációs szoftver");
		// Closing the window with its close button ends the process directly, without the save
		// prompts of the Exit menu item.
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);		
		mainFrame.setSize(800, 600);
		
		TransformationSwMenuBar menubar = new TransformationSwMenuBar();
		
		// The menu is fully built and its listeners wired before it is attached to the frame.
		setMenu(menubar);
		mainFrame.setJMenuBar(menubar);
		
		/* Create and set up the content pane. */
		mainFrame.getContentPane().add(storageTabbedPane);	
		// pack resizes the frame to its contents' preferred size, replacing the 800x600 set above.
		mainFrame.pack();
		mainFrame.setVisible(true);
		
	}
	
	public static void main(String[] args) 
	{
		/* Using the default look and feel if cannot set the look and fell. */
	    try 
	    {
	               // The look and feel is set before any component is created so all of them pick
	               // it up. If it fails, the exception is swallowed and the default look and feel
	               // stays.
	               UIManager.setLookAndFeel
	        		   (UIManager.getSystemLookAndFeelClassName());
	     } 
	     catch (UnsupportedLookAndFeelException e) { }
	     catch (ClassNotFoundException e) { }
	     catch (InstantiationException e) { }
	     catch (IllegalAccessException e) { }
	     
	     // The constructor, and with it the StorageTabbedPane, runs on the main thread; only the
	     // frame and menus are built on the event-dispatch thread.
	     final AppWindow appwindow = new AppWindow();
		
		SwingUtilities.invokeLater(new Runnable() 
		{
		         public void run() 
		         {
		                appwindow.createAndShowGUI();
		         }
		});
	}
	
}
